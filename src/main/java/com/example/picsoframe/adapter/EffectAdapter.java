/*
 * Lists photo effects in an AdapterView, each row showing an effect preview image and its name.
 * The position picks which static Effects method is applied to the row's ImageView, and the row's
 * bitmap is then set from the EffectModel's drawable resource. The position-to-effect mapping is
 * not in numeric order, so any reordering of the effects list must match it.
 */
package com.example.picsoframe.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.picsoframe.Effects;
import com.example.picsoframe.R;
import com.example.picsoframe.model.EffectModel;

import java.util.ArrayList;

public class EffectAdapter extends BaseAdapter {
    Context context;
    ArrayList<EffectModel> effects;
    private LayoutInflater inflater;
    /**
     * Updated through setSelectedPosition.
     */
    private int selectedPosition = 0;

    public EffectAdapter(Context context, ArrayList<EffectModel> effects) {
        this.context = context;
        this.effects = effects;
        inflater =
                (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    @Override
    public int getCount() {
        return effects.size();
    }

    @Override
    public Object getItem(int position) {
        return effects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            // Inflated with a null root, so the row's root layout_* attributes are not applied
            // against the parent.
            convertView = inflater.inflate(R.layout.effect_item, null);

        }
        ImageView img_editing = convertView.findViewById(R.id.effect_img);
        TextView textview = convertView.findViewById(R.id.effect_name);


        // image took from drawable
        if (img_editing != null) {
            ((BitmapDrawable) img_editing.getDrawable()).getBitmap();
        }
        // Drawable resource id later decoded into the row's image.
        int resId = effects.get(position).getEffectimg();
        String name = effects.get(position).getName();

  // Positions 0–14 apply None, 1, 2, 4, 5, 6, 7, 9, 10, 12, 14, 15, 16, 17 and 18 in turn, and
  // positions 15–18 apply 3, 8, 11 and 13. For example, position 3 calls applyEffect4. At most one
  // branch matches, and positions above 18 get no effect call.
  if (position==0){
      Effects.applyEffectNone(img_editing);

  }
        if (position==1){
            Effects.applyEffect1(img_editing);


        }
        if (position==2){
            Effects.applyEffect2(img_editing);

        }
        if (position==3){
            Effects.applyEffect4(img_editing);

          }
        if (position==4){
            Effects.applyEffect5(img_editing);

        }if (position==5){
            Effects.applyEffect6(img_editing);

        }if (position==6){
            Effects.applyEffect7(img_editing);

        }if (position==7){
            Effects.applyEffect9(img_editing);

        }if (position==8){
            Effects.applyEffect10(img_editing);

        }if (position==9){
            Effects.applyEffect12(img_editing);

        }if (position==10){
            Effects.applyEffect14(img_editing);

        }if (position==11){
            Effects.applyEffect15(img_editing);

        }if (position==12){
            Effects.applyEffect16(img_editing);

        }if (position==13){
            Effects.applyEffect17(img_editing);

        }if (position==14){
            Effects.applyEffect18(img_editing);

        }if (position==15){
            Effects.applyEffect3(img_editing);

        }if (position==16){
            Effects.applyEffect8(img_editing);

        }if (position==17){
            Effects.applyEffect11(img_editing);

        }if (position==18){
            Effects.applyEffect13(img_editing);

        }







        // The bitmap is decoded with default options on every getView call and is set after the
        // effect call.
        img_editing.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), resId));

        textview.setText(name);


        return convertView;
    }


}
