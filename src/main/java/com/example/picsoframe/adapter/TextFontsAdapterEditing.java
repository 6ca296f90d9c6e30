/*
 * Lists font files as previews, each row rendering "Abcd" in its font, and applies the tapped font
 * to the text sticker being edited in FrameImageEditingActivity. The font list and context are
 * static and are written by the constructor, so the static MyViewHolder can reach them. Building a
 * second adapter replaces both for every instance. Fonts are loaded from the assets fonts folder
 * by file name.
 */
package com.example.picsoframe.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.picsoframe.R;
import com.example.picsoframe.activity.FrameImageEditingActivity;

import java.util.ArrayList;

public class TextFontsAdapterEditing extends RecyclerView.Adapter<TextFontsAdapterEditing.MyViewHolder> {
    /**
     * Static so the static holder's click listener can read it; it holds font file names relative
     * to the fonts folder.
     */
    public static ArrayList<String> fontsaArrayList;
    private static Context mContext;

    @Override
    public TextFontsAdapterEditing.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_font_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.fontsaArrayList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position is stored as a string so the click listener can parse it back without a
        // reference to the adapter.
        holder.textView.setTag("" + position);
        // An entry "x.ttf" loads the asset path "fonts/x.ttf".
        Typeface myCustomFont1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + fontsaArrayList.get(position));
        holder.textView.setTypeface(myCustomFont1);
        holder.textView.setText("Abcd");
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.txtfonts);
            this.textView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // The tag holds the font's position in the list
                    int val = Integer.parseInt(v.getTag().toString());
                    try {
                        // createFromAsset throws if the asset is missing; the exception is caught
                        // and printed, so the tap then changes nothing.
                        Typeface myCustomFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + fontsaArrayList.get(val));
                        FrameImageEditingActivity.sticker.setTypeface(myCustomFont);
                        // The sticker view is only refreshed when the edited sticker is the one
                        // currently selected; otherwise only the sticker object gets the new font.
                        if (FrameImageEditingActivity.stickerView.getCurrentSticker() == FrameImageEditingActivity.sticker)
                            FrameImageEditingActivity.stickerView.replace(FrameImageEditingActivity.sticker);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * This must run before any binding, since onBindViewHolder and the click listener read these
     * static fields.
     */
    public TextFontsAdapterEditing(ArrayList<String> fontsaArrayList, Context mContext) {
        this.fontsaArrayList = fontsaArrayList;
        this.mContext = mContext;

    }
}
