/*
 * Edits a picked photo shown behind a frame image that Picasso loads from the intent's frameid
 * URL. The user adds filters, slider effects, blend overlays, drawable stickers and text stickers,
 * then the ff_main layout is captured and an interstitial step leads to FinalShareActivity.
 * applyedbitmap holds the committed image, and each slider listener previews from it into
 * applyfilterbitmap. The iv_check tap commits by effecttype, saving the slider position and a
 * flag, and onFilterSelected rebuilds from originalImage, replaying every flagged effect. Editing
 * panels do nothing until image_selectflag is set, and selector tells onClick which name list a
 * tapped thumbnail id indexes.
 */
package com.example.picsoframe.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.picsoframe.BubbleInputDialog;
import com.example.picsoframe.BuildConfig;
import com.example.picsoframe.ImageViews.Blur_image;
import com.example.picsoframe.ImageViews.OnPhotoTapListener;
import com.example.picsoframe.R;
import com.example.picsoframe.Retrofit.ApiClient;
import com.example.picsoframe.Retrofit.ApiInterface;
import com.example.picsoframe.SpacesItemDecoration;
import com.example.picsoframe.Touch;
import com.example.picsoframe.adapter.TextFontsAdapterEditing;
import com.example.picsoframe.adapter.ThumbnailsAdapter;
import com.example.picsoframe.model.MyPojo;
import com.example.picsoframe.mytouch.MultiTouchListener;
import com.example.picsoframe.parser.Utils;
import com.example.picsoframe.utils.BitmapUtils;
import com.example.picsoframe.utils.Utility;
import com.example.picsoframe.view.CustomTitilliumWebTextView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles its own clicks, gets finished text from BubbleInputDialog through onComplete(), and gets
 * filter taps from ThumbnailsAdapter through onFilterSelected().
 */
public class FrameImageEditingActivity extends AppCompatActivity implements View.OnClickListener, BubbleInputDialog.CompleteCallBack, ThumbnailsAdapter.ThumbnailsAdapterListener {
    private static final String TAG = "Activity";
    ImageView ivBack, iv_filter, iv_text, iv_change, iv_sticker, iv_mirror, iv_blur, iv_contrast, iv_saturation, iv_bright, iv_vignette;
    ImageView iv_check, iv_blend, imgTextClose;
    LinearLayout ll_mirror, ll_blend, ll_text, ll_sticker, ll_filter, ll_addphoto, ll_saturation, ll_vignette, ll_contrast, ll_brightness, ll_blur, ll_banner;
    /**
     * One slider panel per image effect. Each effect toggle in onClick() hides the others before
     * showing its own, so only one is left visible.
     */
    LinearLayout ll_Blur_Opacity, ll_Brightness, ll_Saturation_percentage, ll_contrast_persentage, ll_Vignette_percentage;
    LinearLayout ll_effect_list;
    private LinearLayout LL_TextMainLayout, fragment_Blur,LL_FontStyle,LL_TextOpacity,LL_TextColor, LL_AddText;
    /**
     * seekbar sets the text bubble's opacity. The other five drive the blur, brightness,
     * saturation, contrast and vignette previews.
     */
    private SeekBar sb_Bluring, seek_brightness,seek_Saturation,seekbar_contrast,seek_vignette,seekbar;
    TextView tv_brightness,tv_Saturation,tv_contrast, tv_vignette,tv_done;
    List<ThumbnailItem> thumbnailItemList;
    ThumbnailsAdapter mAdapter;
    RecyclerView recyclerView;
    ImageView iv_image, iv_frame;
    LinearLayout ll_main;
    RecyclerView lineartext;
    /**
     * Static, so it is shared by every instance and reachable without one. findview() overwrites
     * it on each onCreate(). It holds both text stickers and downloaded drawable stickers.
     */
    public static StickerView stickerView;
    HorizontalScrollView horizontalsticker_scroll, horizontalblend_scroll;
    Activity activity;
    ImageView iv_choosepic;
    Dialog dialog;
    /**
     * Set in findview() to the newest instance, so it points at whichever editor was created last.
     */
    public static FrameImageEditingActivity frameImageEditingActivity;
    /**
     * Request code for the single permission prompt started by checkAndRequestPermissions().
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 4;
    /**
     * Request code for GallaryImagePickerActivity. onActivityResult() ignores results that carry
     * any other code.
     */
    public static final int REQUEST_IMAGE = 100;
    /**
     * selector is 1 after the sticker strip was opened and 2 after the blend strip; onClick reads
     * a tapped thumbnail id as an index into stickername or blendname by it. effecttype is 1 blur,
     * 2 brightness, 3 saturation, 4 contrast, 5 vignette or 6 blend, set by the panel last tapped
     * and read by the check mark. blendnamelast takes the size of each fetched blend page.
     */
    int selector, effecttype, blendnamelast = 0;
    LinearLayout linearsticker, linearblend;
    /**
     * Set by the Picasso callback in onCreate(). ll_addphoto opens the picker only while it is
     * true, that is, once the frame image has loaded.
     */
    Boolean frameavailable = false;
    ProgressBar progress_bar;
    TextView txtProgressValue;
    /**
     * Static text view that holds the text being edited. The bubble dialog writes into it, and the
     * opacity slider sets its alpha.
     */
    public static TextView textbubble;
    /**
     * Brightness colour filter saved by the check mark, null until then. Most clicks reapply it to
     * iv_image, which drops any brightness preview that was not committed.
     */
    ColorFilter colorfiltervalue = null;
    /**
     * bitmap is the last decoded pick. blendbitmap is the uncommitted blend preview, cleared each
     * time the blend strip is toggled.
     */
    Bitmap bitmap, blendbitmap;
    BubbleInputDialog mBubbleInputDialog;
    public static FrameLayout ff_main;
    /**
     * Filled from ff_main's drawing cache when saving. It is public and static, so the captured
     * image can be read without a reference to this activity.
     */
    public static Bitmap saveImageBitmap;
    //filter view
    Bitmap originalImage, filteredImage, finalImage;
    /**
     * Running pinch zoom for the iv_image view, kept between 0.1 and 10 by ScaleListener.
     */
    private float mScaleFactor = 1f;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * true while iv_image is shown unmirrored. ll_mirror flips it on each tap.
     */
    private boolean flagForFlip = true;
    private ApiInterface apiInterface;
    String frameid;
    /**
     * textflag decides what LL_AddText does: true opens the text dialog, false reshows the hidden
     * text layer. image_selectflag becomes true once a picked photo is shown, and it gates the
     * editing panels and saving.
     */
    private Boolean textflag = true,image_selectflag = false;
    TextFontsAdapterEditing fontsAdapter;
    LinearLayoutManager layoutManager;
    ArrayList<String> FontsArrayList;
    public static FrameLayout FrameLayoutText;

    //effect
    int radious = 1, sb_bluringinit = 0, seek_brightnessinit = 100, seek_Saturationinit = 100, seekbar_contrastinit = 100, seek_vignetteinit = 100, blendinit = 0;
    Uri uri = null;
    /**
     * File names collected from the paged blend and sticker API calls. A thumbnail view's id
     * equals its index in the matching list.
     */
    ArrayList<String> blendname = new ArrayList<>();
    ArrayList<String> stickername = new ArrayList<>();
    /**
     * Offset sent for the next page request. An empty string ends that fetch chain.
     */
    String offsetfinalblend = "0", offsetfinalsticker = "0";

    /**
     * applyedbitmap is the committed image that every slider previews from. applyfilterbitmap
     * holds the latest preview until the check mark copies it over.
     */
    Bitmap applyedbitmap, applyfilterbitmap;
    /**
     * Sticker thumbnail tapped last. Its background is set to transparent when another sticker
     * thumbnail is tapped.
     */
    View selectedView = null;
    /**
     * The TextSticker that colour changes apply to. loadText() replaces it with each new text
     * sticker, and tapping a text sticker on the canvas makes that one current.
     */
    public static TextSticker sticker;
    TextSticker textSticker;
    /**
     * Set by the check mark for each committed effect, so onFilterSelected() knows which effects
     * to replay after a filter change.
     */
    Boolean brightness_flag = false, blur_flag = false, saturation_flag = false, contrast_flag = false, vigenetteflag = false, blendflag = false;
    /**
     * 4 x 5 identity colour matrix. setBlackAndWhite() rewrites entries 4, 9 and 14, which are the
     * red, green and blue offsets.
     */
    public float[] mainMatrix = {
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0
    };
    /**
     * Set to "Opacity" when the text opacity panel opens.
     */
    String flag = "";
    // FB Ads
    private  InterstitialAd interstitialFBAd;
    // Admob Ads
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    static {
        // Filters from the photofilters library run native code, so this library must be loaded
        // before any Filter or ThumbnailsManager call. The static block loads it once, when the
        // class is initialised.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_image_editing);
        // Must run before everything below, because every listener set up here uses views and
        // objects that findview() creates.
        findview();

        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    stickerView.invalidate();
                    // A tapped text sticker becomes the static sticker, so the next colour picked
                    // in AddTextColor() recolours that one.
                    FrameImageEditingActivity.sticker = (TextSticker) sticker;

                }
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.e(TAG, "onTouch: ::::::::::jjjjj");
                    // Copies a text sticker's text into textbubble so the dialog can edit it. For
                    // any other sticker the bubble keeps its previous text.
                    if (sticker instanceof TextSticker) {
                        String text1 = ((TextSticker) sticker).getText();
                        textbubble.setText(text1);
                        Log.e(TAG, "onTouch: ::::::::::"+text1 );

                    }
                // Opens the dialog with true. loadText() replaces the current sticker when
                // onComplete() receives true, and adds a new one when it receives false, which is
                // what LL_AddText passes.
                mBubbleInputDialog.setBubbleTextView(textbubble, true);
                mBubbleInputDialog.show();
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }
        });

        iv_image.setOnTouchListener(new Touch());
        // Receives pinch gestures from onTouchEvent(). ScaleListener turns them into the iv_image
        // view scale.
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());


        Utils.showBanner(ll_banner, this);
//         get screen height and width
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The screen size in pixels goes into Utility's static fields, where other code can read
        // it.
        Utility.screenWidth = displayMetrics.widthPixels;
        Utility.screenHeight = displayMetrics.heightPixels;
//--------------------------blend api----------------
        getBlendList("0");
        getStickerList("0");


        // On Android 6.0 and later this only asks for missing permissions. It does not open any
        // picker.
        redirectToImagePicker();
        Log.i(TAG, "onCreate: " + frameid);
        // frameid is the frame image URL. On failure the eframe drawable is shown, but the pick
        // button stays hidden and frameavailable stays false, so ll_addphoto refuses to open the
        // picker. The progress bar hides either way.
        Picasso.get().load(frameid).error(R.drawable.eframe).into(iv_frame, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                iv_choosepic.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
                frameavailable = true;
            }

            @Override
            public void onError(Exception e) {
                progress_bar.setVisibility(View.GONE);
                iv_choosepic.setVisibility(View.GONE);
                frameavailable = false;
            }
        });
//----------------------------image Filter code-------------------------------
        thumbnailItemList = new ArrayList<>();
        mAdapter = new ThumbnailsAdapter(this, thumbnailItemList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // 8 dp converted to pixels for the current density, giving 24 px at density 3.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(new SpacesItemDecoration(space));
        recyclerView.setAdapter(mAdapter);
        // With null the thumbnails are built from a bundled asset. onActivityResult() rebuilds
        // them from the photo once one is picked.
        prepareThumbnail(null);




        // Any touch on the text shows its close button. Returning false lets the text's own touch
        // handling run as well.
        textbubble.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imgTextClose.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Each touch that reaches the frame swaps who gets gestures: either locked stickers with
        // iv_image enabled, or unlocked stickers with iv_image disabled. Returning false passes
        // the event on.
        iv_frame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (imgTextClose.getVisibility() == View.VISIBLE) {
                    imgTextClose.setVisibility(View.GONE);
                }


                if (!stickerView.isLocked()) {
                    stickerView.setLocked(true);
                    iv_image.setEnabled(true);
                    iv_image.setFocusableInTouchMode(true);
                } else {
                    stickerView.setLocked(false);
                    iv_image.setEnabled(false);
                    iv_image.setFocusableInTouchMode(false);

                }
                return false;
            }
        });

        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MATRIX makes the view draw its bitmap through the image matrix instead of
                // fitting it to the bounds.
                iv_image.setScaleType(ImageView.ScaleType.MATRIX);
            }
        });

        sb_Bluring.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // Blur is always previewed from applyedbitmap, so sliding never stacks blurs.
                    // Progress 0 gives radius 1 and progress 40 gives radius 11. Any exception is
                    // printed, and the view keeps its last image.
                    radious = (progress / 4) + 1;
                    applyfilterbitmap = Blur_image.fastblur(getApplicationContext(), applyedbitmap, radious);
                    iv_image.setImageBitmap(applyfilterbitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seek_brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setBlackAndWhite() gets 150 + progress and subtracts 255, so the channel offset
                // is progress - 105. Progress 100 gives -5 and progress 200 gives +95.
                setBlackAndWhite(iv_image, 150 + progress);
                if (progress ==100) {
                    //progress range is 0 to 200 so convert it
                    tv_brightness.setText("0");
                } else if (progress>100) {
                    // The label is progress/2 - 50, truncated. Progress 150 shows 25 and progress
                    // 50 shows -25.
                    tv_brightness.setText("" + ((int) (progress / 200.0f * 100) - 50));
                } else {
                    tv_brightness.setText("" + ((int) (progress / 200.0f * 100) - 50));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seek_Saturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows half the progress. callSturation() maps progress to a saturation
                // of progress/256, so 256 leaves colours unchanged and 0 gives grey.
                tv_Saturation.setText(String.valueOf((float) progress / 2));
                callSturation(progress);
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seekbar_contrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 170 gives scale 1.0 with a +0.25 offset on each channel. Progress 85
                // gives scale 0.5 and offset 0.125. Each move starts again from applyedbitmap.
                float contrast = progress / 170.0f;
                tv_contrast.setText(String.valueOf((float) progress / 2));

                applyfilterbitmap = changeBitmapContrastBrightness(applyedbitmap, contrast, contrast / 4);
                iv_image.setImageBitmap(applyfilterbitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seek_vignette.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_vignette.setText(String.valueOf((float) progress / 2));
                // The scale passed to vignett() is progress/1.5, truncated, so progress 90 gives
                // 60.
                applyfilterbitmap = vignett(applyedbitmap, (int) (progress / 1.5f));
                iv_image.setImageBitmap(applyfilterbitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With max 100 and progress 45, the label reads 45% and the text alpha becomes
                // 0.45.
                txtProgressValue.setText(progress *100 / seekBar.getMax() + "%");
                textbubble.setAlpha((float) seekbar.getProgress()/seekBar.getMax());
                Log.e(TAG, "onProgressChanged: :::::::::::"+(int) ((float) seekbar.getProgress()/seekBar.getMax()) );
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only touches that no child view consumed reach this method, and only pinch gestures
        // change anything here.
        scaleGestureDetector.onTouchEvent(ev);
        return true;
    }

    /**
     * Multiplies the zoom by each gesture step's factor, so zooming carries on across gestures. It
     * scales the iv_image view, not its bitmap.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor *= detector.getScaleFactor();
            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));
            iv_image.setScaleX(mScaleFactor);
            iv_image.setScaleY(mScaleFactor);
            return true;
        }
    }

    private void addBlendThumbnails() {
        // Appends one thumbnail view per blend name, from index blendnamelast to the end of the
        // list. Each view's id is its list index, which onClick() reads while selector is 2.
        for (int i = blendnamelast; i < blendname.size(); i++) {
            // create view for display
            ImageView iv = new ImageView(this);
            iv.setId(i);
            iv.setLayoutParams(new LinearLayout.LayoutParams(150, 150));
            // Thumbnails load from the thumb/ folder under the blend base URL. thumbnail(0.1f)
            // shows a tenth-size load first. A placeholder shows while loading, and a fallback
            // image shows on error.
            Glide.with(this).load(BuildConfig.BASE_URLBland + "thumb/" + blendname.get(i))
                    .thumbnail(0.1f)
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(R.drawable.place_holder_gallery)
                    .error(R.drawable.no_image)
                    .into(iv);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
            // Sizes and margins are raw pixels, not dp: 150 x 150 px with 20 px on each side.
            layoutParams.setMargins(20, 20, 20, 20);
            iv.setLayoutParams(layoutParams);
            iv.setBackground(getResources().getDrawable(R.drawable.border_black));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(this);
            linearblend.addView(iv);
        }
    }

    /**
     * Shows the saving dialog, then loads a Google Mobile Ads interstitial. When the ad loads, the
     * dialog closes and the ad shows. Closing the ad opens FinalShareActivity with b as
     * SHARE_IMAGE_BOOLEAN. If loading fails, FullFBADS() takes over with the same arguments.
     */
    private void Fullscreenadd(final Activity activity, final boolean b) {
        Utility.showSavingPhotoDialog(FrameImageEditingActivity.this);

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(activity.getString(R.string.fullscreenid));
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Utility.dismissSavingPhotoDialog();
                // Code to be executed when an ad finishes loading.
                mInterstitialAd.show();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                // The saving dialog is still up at this point. FullFBADS() dismisses it when its
                // own ad loads or fails.
                FullFBADS(activity, b);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // The share screen opens only after the ad is closed. The share flag travels in
                // the intent extra.
                Intent intent = new Intent(activity, FinalShareActivity.class);
                intent.putExtra("SHARE_IMAGE_BOOLEAN", b);
                activity.startActivity(intent);
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    /**
     * Fallback interstitial from the Facebook Audience Network SDK. Any earlier instance is
     * destroyed first, so only one is live. Whether its ad is dismissed or fails to load,
     * FinalShareActivity opens with b, so saving goes on even without an ad.
     */
    void FullFBADS(final Activity activity, final boolean b) {
        if (interstitialFBAd != null) {
            interstitialFBAd.destroy();
            interstitialFBAd = null;
        }
        interstitialFBAd = new InterstitialAd(activity, getString(R.string.intertial_fb));
        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                interstitialFBAd.destroy();
                // The instance is released after dismissal, before moving on to the share screen.
                interstitialFBAd = null;

                Intent intent = new Intent(activity, FinalShareActivity.class);
                intent.putExtra("SHARE_IMAGE_BOOLEAN", b);
                activity.startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Utility.dismissSavingPhotoDialog();
                // On a load error the saving dialog is closed above, and the user goes straight to
                // the share screen.
                Log.e("TAG", "AD::::onAdFailedToLoad: CALLED::::::::" + adError.getErrorMessage());
                Intent intent = new Intent(activity, FinalShareActivity.class);
                intent.putExtra("SHARE_IMAGE_BOOLEAN", b);
                activity.startActivity(intent);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Interstitial ad is loaded and ready to be displayed
                Utility.dismissSavingPhotoDialog();
                // The saving dialog is dismissed before show(), so the ad is not covered by it.
                interstitialFBAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialFBAd.setAdListener(interstitialAdListener);
        interstitialFBAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

    /**
     * Requests one page of blend names at the given offset and appends its items to blendname.
     */
    private void getBlendList(String offset) {
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Pages are fetched one after another. The chain ends when a response carries an empty
        // offset, and a failure or a response without a body stops it, leaving the list partly
        // filled.
        apiInterface.blendList(offset).enqueue(new Callback<MyPojo>() {
            @Override
            public void onResponse(Call<MyPojo> call, Response<MyPojo> response) {
                if (response.body() != null) {
                    Log.e(TAG, "getAllCategorys_onResponse: " + response.body());

                    // This holds the size of the latest page only, not the running total of
                    // blendname.
                    blendnamelast = response.body().getCategory_data().size();

                    for (int j = 0; j < response.body().getCategory_data().size(); j++) {
                        // Only each item's logo file name is kept. Full URLs are built later from
                        // BuildConfig base URLs.
                        blendname.add(response.body().getCategory_data().get(j).getLogo());
                    }
                    offsetfinalblend = response.body().getOffset();

                } else {
                    // Retrofit gives a null body for non-2xx responses. That shows a toast and
                    // ends the chain.
                    Utility.showToast(activity, getString(R.string.somethingerong));
                    offsetfinalblend = "";
                }

                if (!offsetfinalblend.equals("")) {
                    getBlendList(offsetfinalblend);
                }
            }

            @Override
            public void onFailure(Call<MyPojo> call, Throwable t) {
                Log.e(TAG, "getAllframes_onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Same paging chain as getBlendList(), but for sticker names. Each page is appended to
     * stickername, and the next offset is requested until it comes back empty, a body is missing
     * or a call fails.
     */
    private void getStickerList(String offset) {
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.smileyList(offset).enqueue(new Callback<MyPojo>() {
            @Override
            public void onResponse(Call<MyPojo> call, Response<MyPojo> response) {
                if (response.body() != null) {
                    Log.e(TAG, "getAllCategorys_onResponse: " + response.body());
                    for (int j = 0; j < response.body().getCategory_data().size(); j++) {
                        stickername.add(response.body().getCategory_data().get(j).getLogo());
                    }
                    offsetfinalsticker = response.body().getOffset();
                } else {
                    Utility.showToast(activity, getString(R.string.somethingerong));
                    offsetfinalsticker = "";
                }

                // A non-empty offset starts the next page request from inside this callback, so
                // pages arrive strictly one after another.
                if (!offsetfinalsticker.equals("")) {
                    getStickerList(offsetfinalsticker);
                }
            }

            @Override
            public void onFailure(Call<MyPojo> call, Throwable t) {
                Log.e(TAG, "getAllframes_onFailure: " + t.getMessage());
            }
        });
    }

    /*Vignett filter*/
    public Bitmap vignett(Bitmap image, int vignetteScale) {
        // Returns a same-size ARGB_8888 copy of image with its edges darkened by a radial
        // gradient. Any exception is caught and whatever was built so far is returned, which is
        // null if image is 0 px wide or high.
        Bitmap bitmap = null;
        try {
            Canvas canvas = new Canvas();              // Creating canvas for drawing
            Paint paint = new Paint();                 // Paint Object
            bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);    // Creating Bitmap same dimension as source image
            canvas.setBitmap(bitmap);                  // Setting above created bitmap to canvas
            canvas.drawBitmap(image, 0, 0, paint);    // Drawing source image to canvas

            // Radius of the gradient shrinks with the scale, based on the longer side
            if (image.getWidth() < image.getHeight()) {
                // Integer maths runs left to right. For a 1000 px side and scale 60: 1000*2/100 =
                // 20, 20*60 = 1200, 1200/3 = 400, so the radius is 600. At scale 150 or more the
                // radius reaches 0, RadialGradient throws, and the catch returns the copy without
                // darkening.
                vignetteScale = image.getHeight() - image.getHeight() * 2 / 100 * vignetteScale / 3;
            } else {
                vignetteScale = image.getWidth() - image.getWidth() * 2 / 100 * vignetteScale / 3;
            }

            Rect rectf = new Rect(0, 0, image.getWidth(), image.getHeight());
            RectF rect = new RectF(rectf);

            // Fully transparent out to a tenth of the radius, then fading to black at the radius.
            // CLAMP keeps everything beyond the radius black.
            int colors[] = {Color.TRANSPARENT, Color.TRANSPARENT, Color.BLACK};
            float positions[] = {0, 0.1f, 1.0f};                             // Position for Vignett Effect - Grand Center
            RadialGradient radialGradient = new RadialGradient(rectf.centerX(), rectf.centerY(), vignetteScale, colors, positions, Shader.TileMode.CLAMP);
            Paint vignett = new Paint();
            vignett.setShader(radialGradient);
            vignett.setAntiAlias(true);
            vignett.setDither(true);
            vignett.setAlpha(0xFF);

            // The gradient covers the whole copy, so corners lying outside the radius turn fully
            // black.
            canvas.drawRect(rect, vignett);         //--- Drawing source image and applying vignett effect
        } catch (Exception err) {
            err.getMessage();
        }
        return bitmap;
    }

    /*Change Sturation*/
    public void callSturation(int i) {

        // Previews from applyedbitmap, so repeated slider moves do not compound. Progress 128
        // gives saturation 0.5.
        applyfilterbitmap = updateSat(applyedbitmap, i / 256.0f);
        iv_image.setImageBitmap(applyfilterbitmap);
    }

    // Contrast
    public Bitmap changeBitmapContrastBrightness(Bitmap bmp, float contrast, float brightness) {
        // Each RGB channel becomes channel * contrast + brightness, clamped to 0..255, and alpha
        // is copied unchanged. With contrast 0.5 and brightness 0.125, a channel of 200 becomes
        // about 100.
        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        contrast, 0, 0, 0, brightness,
                        0, contrast, 0, 0, brightness,
                        0, 0, contrast, 0, brightness,
                        0, 0, 0, 1, 0
                });

        Bitmap ret = null;
        try {
            // The output copies bmp's size and config. On an exception the trace is printed and
            // ret is returned as it stands, which is null if the bitmap could not be created.
            ret = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());

            Canvas canvas = new Canvas(ret);

            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            canvas.drawBitmap(bmp, 0, 0, paint);
        } catch (Exception err) {
            err.printStackTrace();
        }

        return ret;
    }

    // Saturation
    private Bitmap updateSat(Bitmap inputBitmap, float Sval) {

        // Draws the input through a saturation matrix into a new ARGB_8888 bitmap. 0 gives
        // greyscale, 1 leaves colours unchanged, and values above 1 strengthen them. Exceptions
        // are not caught here.
        Bitmap alteredBitmap = Bitmap.createBitmap(inputBitmap.getWidth(),
                inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(alteredBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(Sval);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(
                colorMatrix);
        paint.setColorFilter(colorMatrixColorFilter);
        canvas.drawBitmap(inputBitmap, 0, 0, paint);
        return alteredBitmap;
    }

    /**
     * With null, the bundled dog.jpg asset is used. Otherwise the given image is squashed to 100 x
     * 100 without keeping its aspect ratio.
     */
    public void prepareThumbnail(final Bitmap bitmap) {
        // Runs on a worker thread. The adapter's list is refilled and notified on the UI thread.
        Runnable r = new Runnable() {
            public void run() {
                Bitmap thumbImage;
                int thumbSize = 100;

                if (bitmap == null) {
                    thumbImage = BitmapUtils.getBitmapFromAssets(FrameImageEditingActivity.this, "dog.jpg", thumbSize, thumbSize);
                } else {
                    thumbImage = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, false);
                }

                // If no thumbnail image was obtained, the run ends and the adapter keeps its
                // current items.
                if (thumbImage == null) {
                    return;
                }

                // ThumbnailsManager is used only through static calls, so its list is cleared
                // first. Otherwise items from an earlier run would be processed again.
                ThumbnailsManager.clearThumbs();


                // add normal bitmap first
                ThumbnailItem thumbnailItem = new ThumbnailItem();
                thumbnailItem.image = thumbImage;
                thumbnailItem.filterName = getString(R.string.filter_normal);
                ThumbnailsManager.addThumb(thumbnailItem);


                // One item per filter in the pack, all sharing the same 100 x 100 source image.
                List<Filter> filters = FilterPack.getFilterPack(FrameImageEditingActivity.this);

                for (Filter filter : filters) {
                    ThumbnailItem tI = new ThumbnailItem();
                    tI.image = thumbImage;
                    tI.filter = filter;
                    tI.filterName = filter.getName();
                    ThumbnailsManager.addThumb(tI);
                }

                // Builds the filtered thumbnails from the items added above. This pixel work stays
                // on the worker thread.
                final List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(FrameImageEditingActivity.this);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        thumbnailItemList.clear();
                        thumbnailItemList.addAll(thumbs);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };

        // Each call starts a new Thread.
        new Thread(r).start();
    }

    /*Brightness*/
    private void setBlackAndWhite(ImageView ima, int a) {
        // Writes a - 255 into the red, green and blue offsets of the shared mainMatrix and sets it
        // as the view's colour filter. The bitmap pixels are not changed.
        int value = a - 255;
        mainMatrix[4] = value;
        mainMatrix[9] = value;
        mainMatrix[14] = value;

        ColorFilter f = new ColorMatrixColorFilter(mainMatrix);
        ima.setColorFilter(f);
        // applyfilterbitmap gets the view's unfiltered bitmap. Committing brightness therefore
        // keeps the pixels as they are, and the effect lives only in the view filter that the
        // check mark saves in colorfiltervalue.
        BitmapDrawable drawable = (BitmapDrawable) ima.getDrawable();
        applyfilterbitmap = drawable.getBitmap();
    }

    private void redirectToImagePicker() {
        // Runtime permission prompts exist only from Android 6.0 (API 23). Below that, permissions
        // are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermissions();
        }
    }

    /**
     * Collects the camera, read-storage and write-storage permissions not yet granted and asks for
     * all of them in one prompt. Returns true only when none were missing, and false once a prompt
     * has started.
     */
    private boolean checkAndRequestPermissions() {

        int readExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int camrea = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (camrea != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (readExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // The list is turned into the array that requestPermissions() expects, sized to the
            // missing count.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }

        return true;
    }

    /* Finding View*/
    private void findview() {
        // The static references are refreshed here, so they always point at the newest instance.
        activity = this;
        frameImageEditingActivity = this;
        Intent intent = getIntent();
        frameid = intent.getStringExtra("frameid");

        progress_bar = findViewById(R.id.progress_bar);
        txtProgressValue = findViewById(R.id.txtProgressValue);

        recyclerView = findViewById(R.id.recycler_view);
        iv_frame = findViewById(R.id.iv_frame);
        iv_image = findViewById(R.id.iv_image1);
        iv_blend = findViewById(R.id.iv_blend);
        iv_change = findViewById(R.id.iv_change);
        iv_filter = findViewById(R.id.iv_filter);
        iv_text = findViewById(R.id.iv_text);
        iv_sticker = findViewById(R.id.iv_sticker);
        iv_mirror = findViewById(R.id.iv_mirror);
        iv_blur = findViewById(R.id.iv_blur);
        iv_contrast = findViewById(R.id.iv_contrast);
        iv_saturation = findViewById(R.id.iv_saturation);
        iv_bright = findViewById(R.id.iv_bright);
        iv_vignette = findViewById(R.id.iv_vignette);
        iv_check = findViewById(R.id.iv_check);
        textbubble = findViewById(R.id.textbubble);

        ivBack = findViewById(R.id.ivBack);
        iv_choosepic = findViewById(R.id.iv_choosepic);

        ll_mirror = findViewById(R.id.ll_mirror);
        ll_blend = findViewById(R.id.ll_blend);
        ll_text = findViewById(R.id.ll_text);
        ll_sticker = findViewById(R.id.ll_sticker);
        ll_addphoto = findViewById(R.id.ll_addphoto);
        ll_filter = findViewById(R.id.ll_filter);

        ll_saturation = findViewById(R.id.ll_saturation);
        ll_vignette = findViewById(R.id.ll_vignette);
        ll_contrast = findViewById(R.id.ll_contrast);
        ll_brightness = findViewById(R.id.ll_brightness);
        ll_blur = findViewById(R.id.ll_blur);
//        SeekBar
        ll_Blur_Opacity = findViewById(R.id.ll_Blur_Opacity);
        ll_Brightness = findViewById(R.id.ll_Brightness);
        ll_Saturation_percentage = findViewById(R.id.ll_Saturation_percentage);
        ll_contrast_persentage = findViewById(R.id.ll_contrast_persentage);
        ll_Vignette_percentage = findViewById(R.id.ll_Vignette_percentage);

        ff_main = findViewById(R.id.ff_main);
        ll_main = findViewById(R.id.ll_main);
        lineartext = findViewById(R.id.lineartext);
        linearsticker = findViewById(R.id.linearsticker);
        linearblend = findViewById(R.id.linearblend);

        LL_TextMainLayout = findViewById(R.id.LL_TextMainLayout);
        sb_Bluring = findViewById(R.id.sb_bluring);
        seek_brightness = findViewById(R.id.seek_brightness);
        seek_Saturation = findViewById(R.id.seek_Saturation);
        seekbar_contrast = findViewById(R.id.seekbar_contrast);
        seek_vignette = findViewById(R.id.seek_vignette);
        seekbar = findViewById(R.id.seekbar);


        tv_brightness = findViewById(R.id.tv_brightness);
        tv_Saturation = findViewById(R.id.tv_Saturation);
        tv_contrast = findViewById(R.id.tv_contrast);
        tv_vignette = findViewById(R.id.tv_vignette);
        tv_done = findViewById(R.id.tv_done);


        horizontalsticker_scroll = findViewById(R.id.horizontalsticker_scroll);
        horizontalblend_scroll = findViewById(R.id.horizontalblend_scroll);

        ll_effect_list = findViewById(R.id.ll_effect_list);

        stickerView = findViewById(R.id.sticker_view);

        imgTextClose = findViewById(R.id.imgTextClose);
        LL_AddText = findViewById(R.id.LL_AddText);
        fragment_Blur = findViewById(R.id.fragment_Blur);
        FrameLayoutText = findViewById(R.id.FrameLayoutText);
        FrameLayoutText.setOnTouchListener(new MultiTouchListener());
        // The dialog must exist before setCompleteCallBack() below and before the double-tap
        // handler in onCreate() uses it.
        mBubbleInputDialog = new BubbleInputDialog(this);
        LL_TextOpacity = findViewById(R.id.LL_TextOpacity);
        LL_TextColor = findViewById(R.id.LL_TextColor);
        LL_FontStyle = findViewById(R.id.LL_FontStyle);

        ll_banner = findViewById(R.id.ll_banner);


        mBubbleInputDialog.setCompleteCallBack(this);
        // Every toolbar control routes to this activity's onClick(), which tells them apart by
        // reference.
        ivBack.setOnClickListener(this);
        iv_choosepic.setOnClickListener(this);
        ll_mirror.setOnClickListener(this);
        ll_blend.setOnClickListener(this);
        ll_text.setOnClickListener(this);
        ll_sticker.setOnClickListener(this);
        ll_addphoto.setOnClickListener(this);
        ll_filter.setOnClickListener(this);

        ll_vignette.setOnClickListener(this);
        ll_saturation.setOnClickListener(this);
        ll_brightness.setOnClickListener(this);
        ll_blur.setOnClickListener(this);
        ll_contrast.setOnClickListener(this);
        imgTextClose.setOnClickListener(this);
        LL_AddText.setOnClickListener(this);
        LL_TextOpacity.setOnClickListener(this);
        LL_TextColor.setOnClickListener(this);
        LL_FontStyle.setOnClickListener(this);
        tv_done.setOnClickListener(this);
        iv_check.setOnClickListener(this);

//--------------------------------------------------TextSticker
        sticker = new TextSticker(this);
        textSticker = new TextSticker(this);
        sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        sticker.setText("Hello, world!");
        sticker.setTextColor(Color.RED);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();

        // Handles for delete, zoom and flip on the current sticker, installed together by
        // setIcons() below.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());


        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.setBackgroundColor(Color.WHITE);
        // Stickers start unlocked, so they can be moved until a frame touch locks them.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }
        });
    }

    /**
     * Rebuilds the committed image from a mutable ARGB_8888 copy of originalImage with the chosen
     * filter. It then replays each committed effect in a fixed order: blur, saturation, contrast,
     * vignette, blend. Each uses its saved slider value. Brightness comes back only as the view
     * colour filter.
     */
    @Override
    public void onFilterSelected(Filter filter) {

        applyedbitmap = originalImage.copy(Bitmap.Config.ARGB_8888, true);
        applyedbitmap = filter.processFilter(applyedbitmap);
        if (blur_flag == true) {

            // Uses the committed slider value, so it matches the preview: progress 40 again gives
            // radius 11.
            radious = (sb_bluringinit / 4) + 1;
            applyedbitmap = Blur_image.fastblur(getApplicationContext(), applyedbitmap, radious);
        }
        if (brightness_flag == true) {

            // Brightness is not baked into the bitmap. The saved filter is put back on the view.
            iv_image.setColorFilter(colorfiltervalue);
        }
        if (saturation_flag == true) {

            // The committed saturation is progress/256, so the default 100 gives about 0.39.
            float sat = seek_Saturationinit / 256.0f;
            applyedbitmap = updateSat(applyedbitmap, sat);
        }
        if (contrast_flag == true) {
            // The same mapping as the contrast slider: progress 170 gives scale 1.0 and offset
            // 0.25.
            float contrast = seekbar_contrastinit / 170.0f;
            applyedbitmap = changeBitmapContrastBrightness(applyedbitmap, contrast, contrast / 4);
        }
        if (vigenetteflag == true) {
            applyedbitmap = vignett(applyedbitmap, (int) (seek_vignetteinit / 1.5f));
        }

        // Blend is asynchronous. applyedbitmap already holds the filtered image, but the view
        // changes only when the blend download finishes and is merged over it.
        if (blendflag == true) {
            Glide.with(this)
                    .load(BuildConfig.BASE_URLBland + blendname.get(blendinit))
                    .asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (applyedbitmap != null && bitmap != null) {

                        applyedbitmap = createSingleImageFromMultipleImages(applyedbitmap, bitmap);
                        // The current drawable is cleared before the merged bitmap is set.
                        iv_image.setImageResource(0);
                        iv_image.setImageBitmap(applyedbitmap);
                    }
                }
            });
        } else {

            iv_image.setImageBitmap(applyedbitmap);
        }


    }

    @Override
    public void onClick(View v) {
        // The check mark commits the preview for the open panel. It does not reapply
        // colorfiltervalue first, so a brightness preview on the view is still there to be read
        // below.
        if (v == iv_check) {
            if (effecttype == 6) {
                // A blend commits blendbitmap, the last preview built from a blend thumbnail tap
                // since the strip was opened. With none there is nothing to commit.
                if (blendbitmap != null) {
                    blendflag = true;
                    // The preview becomes the base image that later slider previews and blends
                    // start from.
                    applyedbitmap = blendbitmap;
                    Toast.makeText(this, "blend effect applied", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Other effects commit whatever the slider listeners last wrote into
                // applyfilterbitmap, which opening the panel set to the committed image.
                applyedbitmap = applyfilterbitmap;
                if (effecttype == 1) {
                    blur_flag = true;
                    // The slider position is saved so reopening the panel and onFilterSelected()
                    // can reproduce this blur.
                    sb_bluringinit = sb_Bluring.getProgress();
                    Toast.makeText(this, "blur effect applied", Toast.LENGTH_SHORT).show();
                } else if (effecttype == 2) {
                    brightness_flag = true;
                    // The view's current filter, set by the brightness slider, becomes the
                    // committed brightness.
                    colorfiltervalue = iv_image.getColorFilter();

                    seek_brightnessinit = seek_brightness.getProgress();
                    Toast.makeText(this, "brightness effect applied", Toast.LENGTH_SHORT).show();
                } else if (effecttype == 3) {
                    saturation_flag = true;
                    seek_Saturationinit = seek_Saturation.getProgress();
                    Toast.makeText(this, "saturation effect applied", Toast.LENGTH_SHORT).show();
                } else if (effecttype == 4) {
                    contrast_flag = true;
                    seekbar_contrastinit = seekbar_contrast.getProgress();
                    Toast.makeText(this, "contrast effect applied", Toast.LENGTH_SHORT).show();
                } else if (effecttype == 5) {
                    vigenetteflag = true;
                    seek_vignetteinit = seek_vignette.getProgress();
                    Toast.makeText(this, "vignette effect applied", Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            // Every other click first restores the committed brightness filter, dropping any
            // uncommitted brightness preview. With nothing committed, this clears the view filter.
            iv_image.setColorFilter(colorfiltervalue);
            if (v == ivBack) {
                finish();
            } else if (v == iv_choosepic) {
                iv_check.setVisibility(View.GONE);
                openChoosePicDialog();
            } else if (v == ll_mirror) {
                iv_check.setVisibility(View.GONE);
                if (image_selectflag){
                    // Mirroring hides every panel, including the slider panels.
                    horizontalblend_scroll.setVisibility(View.GONE);
                    ll_effect_list.setVisibility(View.GONE);
                    LL_TextMainLayout.setVisibility(View.GONE);
                    lineartext.setVisibility(View.GONE);
                    fragment_Blur.setVisibility(View.GONE);
                    horizontalsticker_scroll.setVisibility(View.GONE);
                    ll_Blur_Opacity.setVisibility(View.GONE);
                    ll_Brightness.setVisibility(View.GONE);
                    ll_Saturation_percentage.setVisibility(View.GONE);
                    ll_contrast_persentage.setVisibility(View.GONE);
                    ll_Vignette_percentage.setVisibility(View.GONE);

                    if (flagForFlip) {
                        // Rotating the view 180 degrees about its Y axis mirrors it on screen. The
                        // bitmap is untouched, and 360 brings back the normal look.
                        iv_image.setRotationY(180);
                        flagForFlip = false;
                        highlightIcon(iv_mirror, iv_blend, iv_filter,iv_change,iv_text,iv_sticker,iv_bright,iv_saturation,iv_vignette,iv_blur,iv_contrast);

                    } else {
                        iv_image.setRotationY(360);
                        flagForFlip = true;
                        resetIcon(iv_mirror);
                    }
                }else {
                    Toast.makeText(this, "choose image first", Toast.LENGTH_LONG).show();
                }
            } else if (v == ll_blend) {
                if (image_selectflag){
                    // effecttype and blendbitmap are reset on every tap, including the tap that
                    // closes the strip.
                    effecttype = 6;
                    blendbitmap = null;
                    ll_effect_list.setVisibility(View.GONE);
                    LL_TextMainLayout.setVisibility(View.GONE);
                    lineartext.setVisibility(View.GONE);
                    fragment_Blur.setVisibility(View.GONE);
                    horizontalsticker_scroll.setVisibility(View.GONE);
                    ll_Blur_Opacity.setVisibility(View.GONE);
                    ll_Brightness.setVisibility(View.GONE);
                    ll_Saturation_percentage.setVisibility(View.GONE);
                    ll_contrast_persentage.setVisibility(View.GONE);
                    ll_Vignette_percentage.setVisibility(View.GONE);

                    if (horizontalblend_scroll.getVisibility() == View.VISIBLE) {
                        horizontalblend_scroll.setVisibility(View.GONE);
                        iv_check.setVisibility(View.GONE);

                        resetIcon(iv_blend);

                    } else {
                        horizontalblend_scroll.setVisibility(View.VISIBLE);
                        // The check mark shows with the strip, so a blend preview can be
                        // committed.
                        iv_check.setVisibility(View.VISIBLE);

                        highlightIcon(iv_blend, iv_mirror, iv_filter,iv_change,iv_text,iv_sticker,iv_bright,iv_saturation,iv_vignette,iv_blur,iv_contrast);
                    }
                    // selector must be set before fillStickerOrBlendStrip(), which builds the strip
                    // for that value and also tells onClick which list the tapped id indexes.
                    selector = 2;

                    fillStickerOrBlendStrip();
                }else {
                    Toast.makeText(this, "choose image first", Toast.LENGTH_LONG).show();
                }

            } else if (v == ll_text) {
                 iv_check.setVisibility(View.GONE);
                if (image_selectflag){
                    horizontalblend_scroll.setVisibility(View.GONE);
                    fragment_Blur.setVisibility(View.GONE);
                    lineartext.setVisibility(View.GONE);
                    ll_effect_list.setVisibility(View.GONE);
                    horizontalsticker_scroll.setVisibility(View.GONE);
                    ll_Blur_Opacity.setVisibility(View.GONE);
                    ll_Brightness.setVisibility(View.GONE);
                    ll_Saturation_percentage.setVisibility(View.GONE);
                    ll_contrast_persentage.setVisibility(View.GONE);
                    ll_Vignette_percentage.setVisibility(View.GONE);

                    if (LL_TextMainLayout.getVisibility() == View.VISIBLE) {
                        LL_TextMainLayout.setVisibility(View.GONE);
                        resetIcon(iv_text);
                    } else {
                        LL_TextMainLayout.setVisibility(View.VISIBLE);
                        highlightIcon( iv_text,iv_blend, iv_filter,iv_change,iv_mirror,iv_sticker,iv_bright,iv_saturation,iv_vignette,iv_blur,iv_contrast);
                    }
                    // The close button reappears whenever the text bubble holds text.
                    if (!textbubble.getText().toString().equals("")){
                        imgTextClose.setVisibility(View.VISIBLE);
                    }

                }else {
                    Toast.makeText(this, "choose image first", Toast.LENGTH_LONG).show();
                }

            } else if (v == ll_sticker) {
                iv_check.setVisibility(View.GONE);
                if (image_selectflag){
                    horizontalblend_scroll.setVisibility(View.GONE);
                    ll_effect_list.setVisibility(View.GONE);
                    LL_TextMainLayout.setVisibility(View.GONE);
                    lineartext.setVisibility(View.GONE);
                    fragment_Blur.setVisibility(View.GONE);
                    ll_Blur_Opacity.setVisibility(View.GONE);
                    ll_Brightness.setVisibility(View.GONE);
                    ll_Saturation_percentage.setVisibility(View.GONE);
                    ll_contrast_persentage.setVisibility(View.GONE);
                    ll_Vignette_percentage.setVisibility(View.GONE);

                    if (horizontalsticker_scroll.getVisibility() == View.VISIBLE) {
                        horizontalsticker_scroll.setVisibility(View.GONE);
                        resetIcon(iv_sticker);
                    } else {
                        horizontalsticker_scroll.setVisibility(View.VISIBLE);
                        highlightIcon(iv_sticker,iv_blend, iv_filter,iv_change,iv_text,iv_mirror,iv_bright,iv_saturation,iv_vignette,iv_blur,iv_contrast);
                    }
                    // Tells fillStickerOrBlendStrip() and onClick() that thumbnail ids index
                    // stickername.
                    selector = 1;

                    fillStickerOrBlendStrip();
                }else {
                    Toast.makeText(this, "choose image first", Toast.LENGTH_LONG).show();
                }

            } else if (v == ll_filter) {
                iv_check.setVisibility(View.GONE);
                if (image_selectflag){
                    horizontalsticker_scroll.setVisibility(View.GONE);
                    horizontalblend_scroll.setVisibility(View.GONE);
                    LL_TextMainLayout.setVisibility(View.GONE);
                    lineartext.setVisibility(View.GONE);
                    fragment_Blur.setVisibility(View.GONE);
                    ll_Blur_Opacity.setVisibility(View.GONE);
                    ll_Brightness.setVisibility(View.GONE);
                    ll_Saturation_percentage.setVisibility(View.GONE);
                    ll_contrast_persentage.setVisibility(View.GONE);
                    ll_Vignette_percentage.setVisibility(View.GONE);
                    // The filter list toggles. Picking an item in it reaches onFilterSelected()
                    // through the adapter.
                    if (ll_effect_list.getVisibility() == View.VISIBLE) {
                        ll_effect_list.setVisibility(View.GONE);
                        resetIcon(iv_filter);
                    } else {
                        ll_effect_list.setVisibility(View.VISIBLE);
                        highlightIcon(iv_filter,iv_blend,iv_sticker,iv_change,iv_text,iv_mirror,iv_bright,iv_saturation,iv_vignette,iv_blur,iv_contrast);
                    }

                }else {
                    Toast.makeText(this, "choose image first", Toast.LENGTH_LONG).show();
                }

            } else if (v == ll_vignette) {
                if (image_selectflag){
                    // Restores the slider to the committed value. That may fire the listener and
                    // draw a preview, so setting applyedbitmap afterwards leaves the view, and the
                    // image the check mark commits, on the committed image.
                    seek_vignette.setProgress(seek_vignetteinit);
                    iv_image.setImageBitmap(applyedbitmap);
                    applyfilterbitmap = applyedbitmap;
                    // effecttype is set even when this tap closes the panel. The check mark is
                    // hidden in that case.
                    effecttype = 5;
                    ll_effect_list.setVisibility(View.GONE);
                    horizontalsticker_scroll.setVisibility(View.GONE);
                    horizontalblend_scroll.setVisibility(View.GONE);
                    LL_TextMainLayout.setVisibility(View.GONE);
                    lineartext.setVisibility(View.GONE);
                    fragment_Blur.setVisibility(View.GONE);
                    ll_Blur_Opacity.setVisibility(View.GONE);
                    ll_Brightness.setVisibility(View.GONE);
                    ll_Saturation_percentage.setVisibility(View.GONE);
                    ll_contrast_persentage.setVisibility(View.GONE);

                    if (ll_Vignette_percentage.getVisibility() == View.VISIBLE) {
                        ll_Vignette_percentage.setVisibility(View.GONE);
                        iv_check.setVisibility(View.GONE);
                        resetIcon(iv_vignette);
                    } else {
                        ll_Vignette_percentage.setVisibility(View.VISIBLE);
                        iv_check.setVisibility(View.VISIBLE);
                        highlightIcon(iv_vignette,iv_blend,iv_sticker,iv_change,iv_text,iv_mirror,iv_bright,iv_saturation,iv_filter,iv_blur,iv_contrast);
                    }
                }else {
                    Toast.makeText(this, "choose image first", Toast.LENGTH_LONG).show();
                }

            } else if (v == ll_saturation) {
                if (image_selectflag){
                    // The slider is restored to the committed value before the committed image is
                    // shown, as in the vignette panel.
                    seek_Saturation.setProgress(seek_Saturationinit);
                    iv_image.setImageBitmap(applyedbitmap);
                    applyfilterbitmap = applyedbitmap;
                    effecttype = 3;
                    ll_effect_list.setVisibility(View.GONE);
                    horizontalsticker_scroll.setVisibility(View.GONE);
                    horizontalblend_scroll.setVisibility(View.GONE);
                    LL_TextMainLayout.setVisibility(View.GONE);
                    lineartext.setVisibility(View.GONE);
                    fragment_Blur.setVisibility(View.GONE);
                    ll_Blur_Opacity.setVisibility(View.GONE);
                    ll_Brightness.setVisibility(View.GONE);
                    ll_contrast_persentage.setVisibility(View.GONE);
                    ll_Vignette_percentage.setVisibility(View.GONE);
                    if (ll_Saturation_percentage.getVisibility() == View.VISIBLE) {
                        ll_Saturation_percentage.setVisibility(View.GONE);
                        iv_check.setVisibility(View.GONE);
                        resetIcon(iv_saturation);
                    } else {
                        ll_Saturation_percentage.setVisibility(View.VISIBLE);
                        iv_check.setVisibility(View.VISIBLE);
                        highlightIcon(iv_saturation,iv_blend,iv_sticker,iv_change,iv_text,iv_mirror,iv_bright,iv_vignette,iv_filter,iv_blur,iv_contrast);
                    }
                }else {
                    Toast.makeText(this, "choose image first", Toast.LENGTH_LONG).show();
                }

            } else if (v == ll_contrast) {
                if (image_selectflag){
                    // The committed contrast value is restored the same way, and applyfilterbitmap
                    // starts out as the committed image.
                    seekbar_contrast.setProgress(seekbar_contrastinit);
                    iv_image.setImageBitmap(applyedbitmap);
                    applyfilterbitmap = applyedbitmap;

                    effecttype = 4;
                    fragment_Blur.setVisibility(View.GONE);
                    LL_TextMainLayout.setVisibility(View.GONE);
                    ll_effect_list.setVisibility(View.GONE);
                    lineartext.setVisibility(View.GONE);
                    horizontalsticker_scroll.setVisibility(View.GONE);
                    horizontalblend_scroll.setVisibility(View.GONE);
                    ll_Blur_Opacity.setVisibility(View.GONE);
                    ll_Brightness.setVisibility(View.GONE);
                    ll_Saturation_percentage.setVisibility(View.GONE);
                    ll_Vignette_percentage.setVisibility(View.GONE);
                    if (ll_contrast_persentage.getVisibility() == View.VISIBLE) {
                        ll_contrast_persentage.setVisibility(View.GONE);
                        iv_check.setVisibility(View.GONE);
                        resetIcon(iv_contrast);
                    } else {
                        ll_contrast_persentage.setVisibility(View.VISIBLE);
                        iv_check.setVisibility(View.VISIBLE);
                        highlightIcon(iv_contrast,iv_blend,iv_sticker,iv_change,iv_text,iv_mirror,iv_bright,iv_vignette,iv_filter,iv_blur,iv_saturation);
                    }
                }else {
                    Toast.makeText(this, "choose image first", Toast.LENGTH_LONG).show();
                }

            } else if (v == ll_addphoto) {
              iv_check.setVisibility(View.GONE);
                fragment_Blur.setVisibility(View.GONE);
                LL_TextMainLayout.setVisibility(View.GONE);
                lineartext.setVisibility(View.GONE);
                horizontalsticker_scroll.setVisibility(View.GONE);
                horizontalblend_scroll.setVisibility(View.GONE);
                ll_effect_list.setVisibility(View.GONE);
                ll_Blur_Opacity.setVisibility(View.GONE);
                ll_Brightness.setVisibility(View.GONE);
                ll_Saturation_percentage.setVisibility(View.GONE);
                ll_contrast_persentage.setVisibility(View.GONE);
                ll_Vignette_percentage.setVisibility(View.GONE);

                // Unlike the other panels, this one is not gated by image_selectflag, because it
                // is one of the ways to pick the first photo.
                if (frameavailable) {
                    openChoosePicDialog();
                    highlightIcon(iv_change, iv_blend, iv_sticker,iv_bright,iv_text,iv_mirror,iv_blur,iv_vignette,iv_filter,iv_contrast,iv_saturation);
                } else {
                    Toast.makeText(this, "Something get wrong", Toast.LENGTH_LONG).show();
                }

            } else if (v == ll_blur) {
                if (image_selectflag){
                    // The blur slider returns to the committed progress. Any preview it triggers
                    // is then replaced by the committed image.
                    sb_Bluring.setProgress(sb_bluringinit);
                    iv_image.setImageBitmap(applyedbitmap);
                    applyfilterbitmap = applyedbitmap;

                    effecttype = 1;
                    fragment_Blur.setVisibility(View.GONE);
                    LL_TextMainLayout.setVisibility(View.GONE);
                    lineartext.setVisibility(View.GONE);
                    horizontalsticker_scroll.setVisibility(View.GONE);
                    horizontalblend_scroll.setVisibility(View.GONE);
                    ll_effect_list.setVisibility(View.GONE);
                    ll_Brightness.setVisibility(View.GONE);
                    ll_Saturation_percentage.setVisibility(View.GONE);
                    ll_contrast_persentage.setVisibility(View.GONE);
                    ll_Vignette_percentage.setVisibility(View.GONE);
                    if (ll_Blur_Opacity.getVisibility() == View.VISIBLE) {
                        ll_Blur_Opacity.setVisibility(View.GONE);
                        iv_check.setVisibility(View.GONE);
                        resetIcon(iv_blur);
                    } else {
                        ll_Blur_Opacity.setVisibility(View.VISIBLE);
                        iv_check.setVisibility(View.VISIBLE);
                        highlightIcon(iv_blur,iv_blend,iv_sticker,iv_change,iv_text,iv_mirror,iv_bright,iv_vignette,iv_filter,iv_contrast,iv_saturation);
                    }
                }else {
                    Toast.makeText(this, "choose image first", Toast.LENGTH_LONG).show();
                }

            } else if (v == ll_brightness) {
                if (image_selectflag){
                    // The restored slider may set a brightness filter on the view.
                    // setImageBitmap() does not clear a view colour filter, so the committed
                    // brightness stays visible.
                    seek_brightness.setProgress(seek_brightnessinit);
                    iv_image.setImageBitmap(applyedbitmap);
                    applyfilterbitmap = applyedbitmap;

                    effecttype = 2;
                    fragment_Blur.setVisibility(View.GONE);
                    LL_TextMainLayout.setVisibility(View.GONE);
                    lineartext.setVisibility(View.GONE);
                    horizontalsticker_scroll.setVisibility(View.GONE);
                    horizontalblend_scroll.setVisibility(View.GONE);
                    ll_effect_list.setVisibility(View.GONE);
                    ll_Saturation_percentage.setVisibility(View.GONE);
                    ll_contrast_persentage.setVisibility(View.GONE);
                    ll_Vignette_percentage.setVisibility(View.GONE);
                    ll_Blur_Opacity.setVisibility(View.GONE);

                    if (ll_Brightness.getVisibility() == View.VISIBLE) {
                        ll_Brightness.setVisibility(View.GONE);
                        resetIcon(iv_bright);
                        iv_check.setVisibility(View.GONE);
                    } else {
                        ll_Brightness.setVisibility(View.VISIBLE);
                        iv_check.setVisibility(View.VISIBLE);
                        highlightIcon(iv_bright,iv_blend,iv_sticker,iv_change,iv_text,iv_mirror,iv_blur,iv_vignette,iv_filter,iv_contrast,iv_saturation);
                    }
                }else {
                    Toast.makeText(this, "choose image first", Toast.LENGTH_LONG).show();
                }

            } else if (v==LL_TextColor){
                // Utility.textflag gates colour, opacity and font. imgTextClose clears it.
                if (Utility.textflag){
                    viewColorPicker();
                }else {
                    Toast.makeText(this, "First add the text", Toast.LENGTH_SHORT).show();
                }


            } else if (v == LL_AddText){
                // textflag starts true, so the first tap opens the text dialog with false, which
                // adds a sticker. After imgTextClose, a tap reshows the text layer with
                // placeholder text instead.
                if (!textflag){
                    FrameLayoutText.setVisibility(View.VISIBLE);
                    textbubble.setText("Hello World" );
                    textflag = true;

                }
                else {
                    mBubbleInputDialog.setBubbleTextView(textbubble, false);
                    mBubbleInputDialog.show();
                }
            }else if (v==LL_TextOpacity){
                if (Utility.textflag){
                    LL_TextMainLayout.setVisibility(View.GONE);
                    lineartext.setVisibility(View.GONE);
                    // The opacity slider panel replaces the text tools.
                    fragment_Blur.setVisibility(View.VISIBLE);
                    flag = "Opacity";
                    // Resetting to 45 fires the listener when the value changes, and that sets
                    // textbubble's alpha to 0.45.
                    seekbar.setProgress(45);
                    seekbar.setMax(100);
                    // The label is set directly, because the listener does not fire when the
                    // slider already sits at 45.
                    txtProgressValue.setText(""+45+"%");

                }else {
                    Toast.makeText(this, "First add the text", Toast.LENGTH_SHORT).show();
                }

            } else if (v == LL_FontStyle){
                if (Utility.textflag){
                    LL_TextMainLayout.setVisibility(View.GONE);
                    lineartext.setVisibility(View.VISIBLE);
                    // The font list is rebuilt on every tap.
                    AddFontsRecycler();
                }else {
                    Toast.makeText(this, "First add the text", Toast.LENGTH_SHORT).show();
                }

            } else if (v == imgTextClose){
                // Hides the text layer and clears both text flags. The next LL_AddText tap then
                // reshows it.
                FrameLayoutText.setVisibility(View.GONE);
                textflag = false;
                Utility.textflag = false;
            }else if (v == tv_done){
              if (image_selectflag){
                  openSaveDialog();
              }else {
                  Toast.makeText(this, "choose image first", Toast.LENGTH_LONG).show();
              }

            } else {
                // Remaining clicks come from thumbnails made in fillStickerOrBlendStrip(), whose
                // ids are list indexes. The loop looks for the index equal to the tapped id.
                if (selector == 1) {
                    for (int i = 0; i < stickername.size(); i++) {
                        if (v.getId() == i) {
                            if (selectedView != null) {
                                selectedView.setBackgroundColor(getResources().getColor
                                        (android.R.color.transparent));
                            }
                            selectedView = v;

                            // Adding a sticker unlocks stickerView and disables iv_image, so the
                            // next gestures move stickers rather than the photo.
                            stickerView.setLocked(false);
                            iv_image.setEnabled(false);
                            iv_image.setFocusableInTouchMode(false);
                            // The full image downloads asynchronously and is added as a new
                            // drawable sticker. A failed download adds nothing.
                            Glide.with(this).load(BuildConfig.BASE_URLSmiley + stickername.get(i)).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    BitmapDrawable mDrawable = new BitmapDrawable(getResources(), bitmap);
                                    stickerView.addSticker(new DrawableSticker(mDrawable));
                                }
                            });
                            break;
                        }
                    }
                } else if (selector == 2) {
                    for (int i = 0; i < blendname.size(); i++) {
                        if (v.getId() == i) {
                            // The preview is merged over applyedbitmap as it stands when the
                            // download finishes. blendinit records the index, so
                            // onFilterSelected() can redo the blend once the check mark commits
                            // it.
                            selectedView = v;
                            final int finalI = i;
                            Glide.with(this)
                                    .load(BuildConfig.BASE_URLBland + blendname.get(finalI))
                                    .asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (applyedbitmap != null && bitmap != null) {

                                        blendbitmap = createSingleImageFromMultipleImages(applyedbitmap, bitmap);
                                        iv_image.setImageResource(0);
                                        iv_image.setImageBitmap(blendbitmap);

                                        blendinit = finalI;
                                    }
                                }
                            });
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the highlight background and tints the icon black.
     */
    private void resetIcon(ImageView iv_1) {
        iv_1.setBackgroundDrawable(null);
        iv_1.setColorFilter(getResources().getColor(R.color.black));
    }

    /**
     * Gives iv_1 the purple round background with a white tint, and resets the other ten. Every
     * caller passes the chosen icon first and the remaining ten toolbar icons after it.
     */
    private void highlightIcon(ImageView iv_1, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5, ImageView iv6, ImageView iv7, ImageView iv8, ImageView iv9, ImageView iv10) {
        iv_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.ppurple_round));
        iv_1.setColorFilter(getResources().getColor(R.color.white));
        iv1.setBackgroundDrawable(null);
        iv1.setColorFilter(getResources().getColor(R.color.black));
        iv2.setBackgroundDrawable(null);
        iv2.setColorFilter(getResources().getColor(R.color.black));
        iv3.setBackgroundDrawable(null);
        iv3.setColorFilter(getResources().getColor(R.color.black));
        iv4.setBackgroundDrawable(null);
        iv4.setColorFilter(getResources().getColor(R.color.black));
        iv5.setBackgroundDrawable(null);
        iv5.setColorFilter(getResources().getColor(R.color.black));
        iv6.setBackgroundDrawable(null);
        iv6.setColorFilter(getResources().getColor(R.color.black));
        iv7.setBackgroundDrawable(null);
        iv7.setColorFilter(getResources().getColor(R.color.black));
        iv8.setBackgroundDrawable(null);
        iv8.setColorFilter(getResources().getColor(R.color.black));
        iv9.setBackgroundDrawable(null);
        iv9.setColorFilter(getResources().getColor(R.color.black));
        iv10.setBackgroundDrawable(null);
        iv10.setColorFilter(getResources().getColor(R.color.black));

    }
    CustomTitilliumWebTextView tv_yes, tv_no;
    /**
     * Asks before saving, reusing the back-press dialog layout with its labels swapped. tv_yes
     * reads No and only closes. tv_no reads Yes and saves.
     */
    private void openSaveDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_onbackpressed);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // Sized at 90% of the screen width and 35% of its height, for example 972 x 819 px on a
        // 1080 x 2340 screen.
        lp.width = (int) (width * 0.9f);
        lp.height = (int) (height * 0.35f);
        dialog.getWindow().setAttributes(lp);

        TextView textView = dialog.findViewById(R.id.tv_text);
        textView.setText("Do you want to sure to save Picture ?");
        tv_yes = dialog.findViewById(R.id.tv_yes);
        tv_no = dialog.findViewById(R.id.tv_no);
        tv_yes.setText("No");
        tv_no.setText("Yes");

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The close button is hidden and stickers are locked before the layout is
                // captured. iv_image is enabled again.
                imgTextClose.setVisibility(View.GONE);
                stickerView.setLocked(true);
                iv_image.setEnabled(true);
                iv_image.setFocusableInTouchMode(true);

                saveImageBitmap = null;
                // With the cache enabled, getDrawingCache() renders ff_main and its children into
                // a bitmap, which is kept in the static saveImageBitmap.
                ff_main.setDrawingCacheEnabled(true);

                if(saveImageBitmap != null && !saveImageBitmap.isRecycled()) {
                    saveImageBitmap.recycle();
                    saveImageBitmap = null;
                }

                saveImageBitmap = ff_main.getDrawingCache();
                // false is passed on to FinalShareActivity as SHARE_IMAGE_BOOLEAN after the
                // interstitial step.
                Fullscreenadd(FrameImageEditingActivity.this, false);
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fills lineartext with a horizontal list of font names from the fonts_array resource. A new
     * manager, list and adapter are made on every call.
     */
    public void AddFontsRecycler(){
        layoutManager=new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL,false);
        lineartext.setLayoutManager(layoutManager);
        lineartext.setItemAnimator(new DefaultItemAnimator());

        FontsArrayList = new ArrayList<>();
        Collections.addAll(FontsArrayList, getResources().getStringArray(R.array.fonts_array));
        fontsAdapter = new TextFontsAdapterEditing(FontsArrayList, getApplicationContext());
        lineartext.setAdapter(fontsAdapter);

    }
    /**
     * Applies to the static sticker and, when it is the selected one, swaps it back in so the view
     * redraws with the new colour. A selected smiley stays.
     */
    public void AddTextColor(int selectedColor){
        /*Apply color */
        sticker.setTextColor(selectedColor);
        if (stickerView.getCurrentSticker() == sticker) stickerView.replace(sticker);
        stickerView.invalidate();
    }

    /*Adding the Font Color*/
    private void viewColorPicker(){
        // Each colour picked on the wheel is applied at once through AddTextColor(), and OK
        // applies the final one again. Cancel closes without restoring the old colour, so a
        // previewed colour stays.
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Textder Color")
                .initialColor(Color.WHITE)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(15)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        AddTextColor(selectedColor);
                    }})
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        AddTextColor(selectedColor);
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color == null)
                                    continue;
                                if (sb == null)
                                    sb = new StringBuilder("Color List:");
                                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(ContextCompat
                        .getColor(this, android.R.color.holo_blue_bright))
                .build()
                .show();
    }

    /**
     * The result takes firstImage's size and config. secondImage is drawn unscaled over it with a
     * null paint, so it hides the photo wherever it is opaque. For an 800 x 600 photo and an
     * opaque 1000 x 1000 overlay, only the top 10 rows and left 10 columns of the photo remain.
     */
    private Bitmap createSingleImageFromMultipleImages(Bitmap firstImage, Bitmap secondImage) {

        Bitmap result = Bitmap.createBitmap(firstImage.getWidth(), firstImage.getHeight(), firstImage.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(firstImage, 0f, 0f, null);
        float d = 10;
        // second image is drawn slightly offset from the top-left corner
        canvas.drawBitmap(secondImage, d, d, null);

        return result;
    }

    private void loadSticker(int j) {
        Bitmap myBitmap = getBitmapFromURL(BuildConfig.BASE_URLSmiley + stickername.get(j));
    }

    /**
     * Blocking HTTP download decoded with BitmapFactory. Returns null on an I/O error or when the
     * data is not a decodable image. It must run off the main thread, where Android rejects
     * network calls.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            // Log exception
            e.printStackTrace();
            return null;

        }
    }

    /**
     * Rebuilds the strip named by selector from the full current list. Stickers go to
     * linearsticker with 20 px padding; blends go to linearblend with 20 px margins and a black
     * border. Each view's id is its list index, and taps go to onClick().
     */
    private void fillStickerOrBlendStrip() {
        if (selector == 1) {
            linearsticker.removeAllViews();
            for (int i = 0; i < stickername.size(); i++) {
                // create view for display
                ImageView iv = new ImageView(this);
                iv.setId(i);
                iv.setLayoutParams(new LinearLayout.LayoutParams(150, 150));
                iv.setPadding(20, 20, 20, 20);
                Glide.with(this).load(BuildConfig.BASE_URLSmiley + "thumb/" + stickername.get(i))
                        .thumbnail(0.1f)
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(R.drawable.place_holder_gallery)
                        .error(R.drawable.no_image)
                        .into(iv);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setOnClickListener(this);
                linearsticker.addView(iv);
            }
        } else if (selector == 2) {
            // Old views are removed first, so names fetched since the last opening appear without
            // duplicates.
            linearblend.removeAllViews();
            for (int i = 0; i < blendname.size(); i++) {
                // create view for display
                ImageView iv = new ImageView(this);
                iv.setId(i);
                iv.setLayoutParams(new LinearLayout.LayoutParams(150, 150));
                Glide.with(this).load(BuildConfig.BASE_URLBland + "thumb/" + blendname.get(i))
                        .thumbnail(0.1f)
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(R.drawable.place_holder_gallery)
                        .error(R.drawable.no_image)
                        .into(iv);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
                layoutParams.setMargins(20, 20, 20, 20);
                iv.setLayoutParams(layoutParams);
                iv.setBackground(getResources().getDrawable(R.drawable.border_black));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setOnClickListener(this);
                linearblend.addView(iv);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes whatever panel or check mark is showing. Only when none is visible
        // does it ask whether to leave.
        if (horizontalblend_scroll.getVisibility() == View.VISIBLE ||
                ll_effect_list.getVisibility() == View.VISIBLE ||
                LL_TextMainLayout.getVisibility() == View.VISIBLE ||
                lineartext.getVisibility() == View.VISIBLE
                || fragment_Blur.getVisibility() == View.VISIBLE ||
                horizontalsticker_scroll.getVisibility() == View.VISIBLE ||
                ll_Blur_Opacity.getVisibility() == View.VISIBLE ||
                ll_Brightness.getVisibility() == View.VISIBLE ||
                ll_Saturation_percentage.getVisibility() == View.VISIBLE ||
                ll_contrast_persentage.getVisibility() == View.VISIBLE ||
                ll_Vignette_percentage.getVisibility() == View.VISIBLE || iv_check.getVisibility() == View.VISIBLE) {

            fragment_Blur.setVisibility(View.GONE);
            LL_TextMainLayout.setVisibility(View.GONE);
            lineartext.setVisibility(View.GONE);
            horizontalsticker_scroll.setVisibility(View.GONE);
            horizontalblend_scroll.setVisibility(View.GONE);
            ll_effect_list.setVisibility(View.GONE);
            ll_Blur_Opacity.setVisibility(View.GONE);
            ll_Brightness.setVisibility(View.GONE);
            ll_Saturation_percentage.setVisibility(View.GONE);
            ll_contrast_persentage.setVisibility(View.GONE);
            ll_Vignette_percentage.setVisibility(View.GONE);
            iv_check.setVisibility(View.GONE);
        }else {
            openOnBackPressedDialog();
        }

    }

    /**
     * Confirm-exit dialog sized at 90% x 35% of the screen. tv_yes finishes the activity, and
     * tv_no only closes the dialog.
     */
    private void openOnBackPressedDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_onbackpressed);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = (int) (width * 0.9f);
        lp.height = (int) (height * 0.35f);
        dialog.getWindow().setAttributes(lp);


        tv_yes = dialog.findViewById(R.id.tv_yes);
        tv_no = dialog.findViewById(R.id.tv_no);

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Kept in the dialog field so onActivityResult() can dismiss it once a photo arrives. Sized at
     * 90% x 80% of the screen. The gallery and camera buttons each build a picker listener and
     * call it at once, which starts the matching launcher.
     */
    private void openChoosePicDialog() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_choose_photo);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;


        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = (int) (width * 0.9f);
        lp.height = (int) (height * 0.8f);


        ImageView iv_gallery = dialog.findViewById(R.id.iv_gallery);
        ImageView iv_camera = dialog.findViewById(R.id.iv_camera);


        iv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GallaryImagePickerActivity.PickerOptionListener listener = new GallaryImagePickerActivity.PickerOptionListener() {


                    @Override
                    public void onChooseGallerySelected() {
                        launchGalleryIntent();

                    }

                    @Override
                    public void onTakeCameraSelected() {

                    }
                };
                listener.onChooseGallerySelected();
            }
        });

        iv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GallaryImagePickerActivity.PickerOptionListener listener = new GallaryImagePickerActivity.PickerOptionListener() {
                    @Override
                    public void onTakeCameraSelected() {
                        launchCameraIntent();
                    }

                    @Override
                    public void onChooseGallerySelected() {

                    }
                };
                listener.onTakeCameraSelected();
            }
        });


        // The computed size is applied just before show().
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Starts the picker with option 0. The aspect ratio is unlocked with x and y of 1, and the
     * output is capped at 1000 x 1000. The result returns to onActivityResult() under
     * REQUEST_IMAGE.
     */
    private void launchCameraIntent() {
        Intent intent = new Intent(this, GallaryImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", false);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Launching gallery intent
     */
    private void launchGalleryIntent() {
        // Same as launchCameraIntent(), but with option 1.
        Intent intent = new Intent(this, GallaryImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", false);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, REQUEST_IMAGE);
    }


    /**
     * Only successful REQUEST_IMAGE results are handled. The picker returns the image Uri in the
     * path extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {

            if (resultCode == RESULT_OK) {


                Uri uri = data.getParcelableExtra("path");


                Log.e(TAG, "onActivityResult: Main ELSEEEEEEEE:::::");
                try {
                    // If decoding gives null, the log line throws and the catch skips the rest,
                    // leaving the earlier image and state in place, and says so in a toast.
                    bitmap = getBitmapForURI(this, uri.toString());

                    Log.i(TAG, "onActivityResult: getHeight = "+bitmap.getHeight()+" getWidth = "+bitmap.getWidth());
                    // originalImage and applyedbitmap are the same bitmap object, and
                    // onFilterSelected() copies originalImage before filtering. Committed effect
                    // flags are kept, so the next filter choice replays them on this new photo.
                    originalImage = bitmap;
                    applyedbitmap = originalImage;
                    filteredImage = originalImage.copy(Bitmap.Config.ARGB_8888, true);
                    finalImage = originalImage.copy(Bitmap.Config.ARGB_8888, true);
                    // The filter thumbnails are rebuilt from the new photo on a worker thread.
                    prepareThumbnail(originalImage);
                    iv_choosepic.setVisibility(View.GONE);
                    // dialog is the chooser opened by openChoosePicDialog().
                    dialog.dismiss();
                    // The Uri string is passed on only for logging. The view shows originalImage.
                    loadProfile(uri.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Unable to open this image", Toast.LENGTH_LONG).show();
                }

            }
        }

    }

    /**
     * Decodes the whole image at full size from a content Uri. The stream is closed by
     * try-with-resources. Returns null when the Uri cannot be opened or the data cannot be
     * decoded.
     */
    public static Bitmap getBitmapForURI(Activity activity, String uri)
    {
        Bitmap bitmap = null;
        try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(uri))) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Shows the picked image for editing
     *
     * @param url
     */
    private void loadProfile(String url) {
        Log.d(TAG, "Image cache path: " + url);
        // Shows the untouched pick and unlocks the editing panels. A transparent colour filter
        // replaces any brightness filter left on the view and leaves pixels unchanged.
        iv_image.setImageBitmap(originalImage);
        image_selectflag = true;
        iv_image.setColorFilter(ContextCompat.getColor(this, android.R.color.transparent));
    }

    /**
     * Receives finished text from BubbleInputDialog. The flag chooses replace or add in
     * loadText().
     */
    @Override
    public void onComplete(View rootView, String text, Boolean textflag_txt) {
        loadText(text,textflag_txt);
    }

    /**
     * Builds a new white, centred TextSticker and makes it the static sticker. true replaces the
     * sticker currently selected in stickerView, and false adds it as a new sticker.
     */
    private void loadText(String text,Boolean textflag) {

        sticker = new TextSticker(this);
        sticker.setText(text);
        sticker.setTextColor(Color.WHITE);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();

        if (textflag){
            stickerView.replace(sticker);
            stickerView.invalidate();
        }else {
            // With false, the new text sticker goes onto the canvas alongside any existing
            // stickers.
            stickerView.addSticker(sticker);
        }
    }

    private class PhotoTapListener implements OnPhotoTapListener {

        @Override
        public void onPhotoTap(ImageView view, float x, float y) {
        }
    }
}
