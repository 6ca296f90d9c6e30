/*
 * Shows a three-column grid of frames for one category picked from a spinner, fetched page by page
 * through Retrofit. Startup requests the category list. Choosing a spinner item, or the first
 * category when the status preference is not "1", requests offset "0" and replaces the grid.
 * Scrolling asks for the next page at the offset the server last returned. With no connection, or
 * when the category call fails, the retry dialog reruns the request named by retryint. The
 * callbacks share frame_data, offsetfinal, category_id and isLoading.
 */
package com.example.picsoframe.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.picsoframe.PaginationListener;
import com.example.picsoframe.R;
import com.example.picsoframe.Retrofit.ApiClient;
import com.example.picsoframe.Retrofit.ApiInterface;
import com.example.picsoframe.adapter.CustomSpinnerAdapter;
import com.example.picsoframe.adapter.FrameSelectorAdapter;
import com.example.picsoframe.model.Category_data;
import com.example.picsoframe.model.Frame_data;
import com.example.picsoframe.model.MyPojo;
import com.example.picsoframe.parser.Utils;
import com.example.picsoframe.utils.Preference;
import com.example.picsoframe.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FrameSelecterActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to the newest instance in findView and never cleared here.
     */
    public static FrameSelecterActivity frameSelecterActivity;
    Activity activity;

    ImageView ivBack;
    FrameLayout ll_actionbar;
    RecyclerView rv_list;
    Spinner spAllCategories;
    LinearLayout spinner;
    ProgressBar tvLOADING;
    LinearLayout banner;
    TextView tvNoData;
    /**
     * Picks what the retry dialog reruns: 0 the category list, 1 page one of the spinner item
     * saved in position, 2 the next page at offsetfinal.
     */
    int retryint = 0;
    String name = "";
    private GridLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private ApiInterface apiInterface;
    CustomSpinnerAdapter customSpinnerAdapter;
    private int pastVisibleItems, visibleItemCount, totalitemcount;
    private Boolean loading = true;
    private int previous_total = 0;
    /**
     * Pixel height of the action bar: set to 50dp in findView, then replaced by the measured bar
     * height once layout runs.
     */
    int height;
    /**
     * Screen height minus the 50dp bar, divided by three; e.g. a 1920 px screen at density 3 gives
     * (1920 - 150) / 3 = 590.
     */
    int finalheight;

    String TAG = FrameSelecterActivity.class.getName();

    ArrayList<Category_data> category_data = new ArrayList<>();
    ArrayList<Frame_data> frame_data;
    ArrayList<String> all_categories = new ArrayList<>();
    /**
     * Offset from the last frame response that had a body; the next page is requested with it, and
     * an empty value stops further page requests.
     */
    String offsetfinal = "0";
    /**
     * Category used for later pages; updated on each online selection and on retry 1.
     */
    String category_id = "11";

    private int currentPage = 1;
    private boolean isLastPage = false;
    private int totalPage = 7;
    private boolean isLoading = false;
    /**
     * Spinner index saved when a selection happens offline, read back by retry 1.
     */
    int position = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_selecter);
        // findView binds banner before showBanner uses it, and also starts the category request.
        findView();
        Utils.showBanner(banner, FrameSelecterActivity.this);
        frame_data = new ArrayList<>();
        frame_data.clear();
    }

    private void findView() {

        // The same manager is passed to PaginationListener below, but is attached to rv_list only
        // when a frame response arrives.
        layoutManager = new GridLayoutManager(activity, 3);

        rv_list = findViewById(R.id.rv_list);
        rv_list.setHasFixedSize(true);
        frameSelecterActivity = this;
        activity = this;
        banner = findViewById(R.id.banner);
        tvNoData = findViewById(R.id.tvNoData);
        ll_actionbar = findViewById(R.id.ll_actionbar);
        ivBack = findViewById(R.id.ivBack);
        spinner = findViewById(R.id.spinner);
        tvLOADING = findViewById(R.id.tvLOADING);
        spAllCategories = findViewById(R.id.spAllCategories);
        ivBack.setOnClickListener(this);
        ll_actionbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Ensure you call it only once :
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ll_actionbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    ll_actionbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Runs after finalheight has already been computed from the 50dp estimate, so only
                // height changes here.
                height = ll_actionbar.getHeight();
            }
        });
        // Offline, nothing is requested; retryint 0 makes the dialog's retry load the categories.
        if (Utility.isConnected(FrameSelecterActivity.this)) {
            getAllCategorys();
        } else {
            retryint = 0;
            NoConnectionDialouge();
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        finalheight = displayMetrics.heightPixels;
        height = (int) convertDpToPx(getApplicationContext(), 50.0f);
        // Removes the bar estimate and splits the rest into three rows' worth of height.
        finalheight = finalheight - height;
        finalheight = finalheight / 3;
        Log.e("--finalheight", "" + finalheight);
        spAllCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                loading = true;
                Log.e("onItemSelectedlog", "apicall");
                // Ids are read from category_data at the same index as the spinner item.
                if (category_data.size() > 0) {
                    Log.e(TAG, "onScrolled: ---select");
                    if (Utility.isConnected(FrameSelecterActivity.this)) {
                        // Drops the shown list and asks for page one of the chosen category; its
                        // response builds a new adapter.
                        frame_data.clear();
                        frame_data = new ArrayList<>();
                        getAllframes(category_data.get(position).getId(), "0");
                        category_id = category_data.get(position).getId();

                    } else {
                        // remembered so the retry dialog reloads this category
                        FrameSelecterActivity.this.position = position;
                        retryint = 1;
                        NoConnectionDialouge();
                    }

                }
                Log.i("TAG", "onItemSelected: position = " + position + " id = " + id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                frame_data.clear();
                frame_data = new ArrayList<>();
                if (category_data.size() > 0) {
                    Log.e(TAG, "onScrolled: ---nothing");
                }

                Log.i("TAG", "onNothingSelected: Nothing Selected ");
            }
        });
        // isLoading stays true from here until the page's answer or failure arrives, so repeated
        // scroll callbacks do not start overlapping requests.
        rv_list.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                FrameSelecterActivity.this.isLoading = true;
                currentPage += 1;
                if (Utility.isConnected(FrameSelecterActivity.this)) {
                    // An empty server offset means no further page is requested.
                    if (!offsetfinal.equals("")) {
                        getAllframes(category_id, offsetfinal);
                        Log.e(TAG, "onScrolled: ---scroll");
                    }
                } else {
                    // retryint 2 makes the dialog's retry request the next page at offsetfinal.
                    retryint = 2;
                    NoConnectionDialouge();
                }

            }

            @Override
            public boolean isLastPage() {
                return FrameSelecterActivity.this.isLastPage;
            }

            @Override
            public boolean isLoading() {
                return FrameSelecterActivity.this.isLoading;
            }
        });
    }

    /**
     * Shows a retry dialog at 90% of screen width and 32% of height; e.g. 1080x1920 gives 972x614.
     * Retry reruns the request chosen by retryint, or opens a new dialog if still offline, then
     * closes this one.
     */
    private void NoConnectionDialouge() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_no_internetconnection);
        dialog.setCanceledOnTouchOutside(false);
        // Back closes the dialog; a touch outside it does not.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = (int) (width * .90f);
        layoutParams.height = (int) (height * .32f);
        LinearLayout llRetry = dialog.findViewById(R.id.llRetry);
        llRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryint == 0) {
                    if (Utility.isConnected(FrameSelecterActivity.this)) {
                        getAllCategorys();
                    } else {
                        retryint = 0;
                        NoConnectionDialouge();
                    }
                } else if (retryint == 1) {
                    if (Utility.isConnected(FrameSelecterActivity.this)) {
                        // Uses the index saved when the selection happened offline.
                        getAllframes(category_data.get(position).getId(), "0");
                        category_id = category_data.get(position).getId();
                    } else {
                        retryint = 1;
                        NoConnectionDialouge();
                    }
                } else if (retryint == 2) {
                    if (Utility.isConnected(FrameSelecterActivity.this)) {
                        if (!offsetfinal.equals("")) {
                            getAllframes(category_id, offsetfinal);
                        }
                    } else {
                        retryint = 2;
                        NoConnectionDialouge();
                    }
                }


                dialog.dismiss();
            }
        });
        // Size takes effect here, after the content view is set and before show.
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Fills the spinner from the server. With status "1", the category named by the "name" extra
     * is preselected. Otherwise the first category is selected and its frames are requested here.
     * The loader is dismissed on both success and failure; a failure offers the retry dialog.
     */
    private void getAllCategorys() {
        Utility.showCustomLoader(activity);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.Category_list().enqueue(new Callback<MyPojo>() {
            @Override
            public void onResponse(Call<MyPojo> call, Response<MyPojo> response) {
                Utility.dismissCustomLoader();
                if (response.body() != null) {
                    Log.e(TAG, "getAllCategorys_onResponse: " + response.body().toString());
                    category_data.addAll(response.body().getCategory_data());
                    // all_categories gets the names in the same order, but the spinner adapter is
                    // built from category_data itself.
                    for (int i = 0; i < category_data.size(); i++) {
                        all_categories.add(category_data.get(i).getName());
                    }

                    customSpinnerAdapter = new CustomSpinnerAdapter(activity, category_data);
                    spAllCategories.setAdapter(customSpinnerAdapter);
                    // Under status "1" no frame request is made here; frames come from the
                    // spinner's selection listener. If no name matches, the spinner stays on its
                    // default item.
                    if (Preference.getSTATUS().equals("1")) {
                         name = getIntent().getStringExtra("name");
                        for (int j = 0; j < category_data.size(); j++) {
                            if (category_data.get(j).getName().equals(name)) {
                                spAllCategories.setSelection(j);
                                break;
                            }
                        }

                    } else {
                        spAllCategories.setSelection(0);
                        getAllframes(category_data.get(0).getId(), "0");
                    }

                } else {
                    Utility.showToast(FrameSelecterActivity.this, getString(R.string.somethingerong));
                }
            }

            @Override
            public void onFailure(Call<MyPojo> call, Throwable t) {
                Log.e(TAG, "getAllCategorys_onFailure: " + t.getMessage());
                Utility.dismissCustomLoader();
                retryint = 0;
                NoConnectionDialouge();
            }
        });
    }

    /**
     * Requests one page of frames for category id at offset and shows the progress bar until an
     * answer comes. Offset "0" replaces the list and sets a new adapter at the top; any other
     * non-empty offset appends and notifies the existing adapter. The offset from any body, even
     * one without frames, becomes offsetfinal. isLoading is cleared on success, empty body and
     * failure alike.
     */
    private void getAllframes(String id, final String offset) {
        tvLOADING.setVisibility(View.VISIBLE);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.framesList(id, offset).enqueue(new Callback<MyPojo>() {
            @Override
            public void onResponse(Call<MyPojo> call, Response<MyPojo> response) {
                tvLOADING.setVisibility(View.GONE);
                if (response.body() != null && response.body().getFrame_data() != null) {
                    // The grid gets its layout manager on each successful response; before the
                    // first one it has none.
                    rv_list.setLayoutManager(layoutManager);

                    // A first page swaps in a new list object, so the adapter built below must be
                    // new as well.
                    if (offset.equals("0")) {
                        frame_data.clear();
                        frame_data = new ArrayList<>();
                    }
                    frame_data.addAll(response.body().getFrame_data());

                    if (offset.equals("0")) {
                        rv_list.scrollToPosition(0);
                        adapter = new FrameSelectorAdapter(activity, frame_data);
                        rv_list.setAdapter(adapter);
                    } else {
                        // Later pages are appended to frame_data and the current adapter is
                        // notified; this depends on the adapter reading the list it was built
                        // with.
                        if (!offset.equals("")) {
                            rv_list.scrollToPosition(frame_data.size());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    tvNoData.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                    isLoading = false;
                } else {
                    // Empty or frameless body: the no-data text replaces the grid only when
                    // nothing is listed yet, and a toast shows either way.
                    if (frame_data.size() == 0) {
                        tvNoData.setVisibility(View.VISIBLE);
                        rv_list.setVisibility(View.GONE);
                    }
                    Utility.showToast(FrameSelecterActivity.this, getString(R.string.somethingerong));
                    isLoading = false;
                }
                if (response.body() != null) {
                    offsetfinal = response.body().getOffset();
                }

            }

            @Override
            public void onFailure(Call<MyPojo> call, Throwable t) {
                tvLOADING.setVisibility(View.GONE);
                Log.e(TAG, "getAllframes_onFailure: " + t.getMessage());
                isLoading = false;
                Utility.showToast(FrameSelecterActivity.this, getString(R.string.somethingerong));
            }
        });
    }

    /**
     * Multiplies by display density; e.g. 50dp at density 2.0 gives 100 px.
     */
    public float convertDpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        }
    }
}
