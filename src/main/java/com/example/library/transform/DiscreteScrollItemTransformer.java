/*
 * Contract for applying a position-dependent visual change to one item view.
 */
package com.example.library.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {

    void transformItem(View item, float position);
}
