/*
 * intent() builds the launch Intent with a copy of the url list, the start index and the editable
 * flag. initPresenter keeps the non-empty urls in mUrls and their indexes in mPositions, and the
 * two lists stay in step. The pager shows mUrls, and tapping a page finishes. Deleting removes the
 * current entry from both lists and records its index; finish() hands those indexes back when
 * editable.
 */
package com.lorneno.talk.ui.square;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityDragPhotoBinding;
import com.lorneno.talk.databinding.ItemViewpagerBinding;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures, one a page. Started for result with editable set, it offers removing the
 * shown picture and reports the removed ones as "mRemovedPostions", indexes into the urls it was
 * given (empty urls, such as an "add" tile, are not shown but keep their index).
 */
public class DragPhotoNewActivity extends BaseActivity {
    private final ArrayList<String> mUrls = new ArrayList<>();
    /**
     * mPositions.get(i) is the caller's index of mUrls.get(i); change both lists together or the
     * reported indexes go wrong.
     */
    private final ArrayList<Integer> mPositions = new ArrayList<>();
    /**
     * Indexes in removal order: urls [a, "", b] with b deleted first and then a give [2, 0].
     */
    private final ArrayList<Integer> mRemovedPostions = new ArrayList<>();
    private boolean mEditable;
    private boolean mSingle;
    private ActivityDragPhotoBinding binding;

    /** One picture, e.g. an avatar; the views stay where they are. */
    public static void start(Activity activity, ImageView view, String url, boolean single) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        Intent intent = intent(activity, urls, 0, false);
        // Only this start adds single; intent() leaves it out, so every other launch reads it as
        // false.
        intent.putExtra("single", single);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, List<ImageView> views, int position, List<String> urls) {
        activity.startActivity(intent(activity, urls, position, false));
    }

    /**
     * Only this start passes editable and waits for a result, which reaches the caller's
     * onActivityResult under requestCode.
     */
    public static void start(Activity activity, List<ImageView> views, int position, List<String> urls, boolean editable, int requestCode) {
        activity.startActivityForResult(intent(activity, urls, position, editable), requestCode);
    }

    private static Intent intent(Activity activity, List<String> urls, int position, boolean editable) {
        Intent intent = new Intent(activity, DragPhotoNewActivity.class);
        // Copying detaches the extra from the caller's list; a null list becomes empty and gives
        // zero pages.
        intent.putStringArrayListExtra("urls", urls == null ? new ArrayList<>() : new ArrayList<>(urls));
        intent.putExtra("position", position);
        intent.putExtra("editable", editable);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drag_photo;
    }

    @Override
    public void initPresenter() {
        ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        mEditable = getIntent().getBooleanExtra("editable", false);
        mSingle = getIntent().getBooleanExtra("single", false);
        for (int i = 0; urls != null && i < urls.size(); i++) {
            // Skipped entries still advance i, so each kept url keeps the caller's index: [a, "",
            // b] gives positions [0, 2].
            if (!TextUtils.isEmpty(urls.get(i))) {
                mUrls.add(urls.get(i));
                mPositions.add(i);
            }
        }
    }

    @Override
    public void initView() {
        binding = ActivityDragPhotoBinding.bind(rootView);
        setToolBar(binding.mToolbar, new ToolBarOptions());
        binding.viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged rebuild every page, so after a removal
                // the pages shift to match mUrls instead of showing stale views.
                return POSITION_NONE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ItemViewpagerBinding page = ItemViewpagerBinding.inflate(getLayoutInflater(), container, false);
                Glide.with(DragPhotoNewActivity.this).load(mUrls.get(position)).into(page.getRoot());
                // Goes through finish(), so closing by tap still returns the removed indexes.
                page.getRoot().setOnClickListener(v -> finish());
                container.addView(page.getRoot());
                return page.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        binding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        // Maps the caller's index to a page. indexOf gives -1 when that index pointed at an empty
        // url or is out of range, and Math.max then falls back to page 0.
        int start = mPositions.indexOf(getIntent().getIntExtra("position", 0));
        binding.viewpager.setCurrentItem(Math.max(0, start), false);
        showTitle();
    }

    private void showTitle() {
        // Shows the current page plus one over the count, for example 2/3 on the second of three;
        // it is hidden for a single picture or when none are left.
        binding.txtTitle.setVisibility(mSingle || mUrls.isEmpty() ? View.GONE : View.VISIBLE);
        binding.txtTitle.setText((binding.viewpager.getCurrentItem() + 1) + "/" + mUrls.size());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mEditable) {
            getMenuInflater().inflate(R.menu.single_item_menu, menu);
            menu.findItem(R.id.btn_right).setTitle(R.string.action_delete);
        }
        // Returning true shows the menu even when nothing was added to it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The isEmpty guard keeps remove(current) from running on an empty pager.
        if (item.getItemId() == R.id.btn_right && !mUrls.isEmpty()) {
            int current = binding.viewpager.getCurrentItem();
            // remove(int) removes by position and returns the stored Integer, which is the
            // caller's index. It is recorded before mUrls drops the same slot.
            mRemovedPostions.add(mPositions.remove(current));
            mUrls.remove(current);
            binding.viewpager.getAdapter().notifyDataSetChanged();
            // Removing the last picture closes the viewer, and finish() then sends the result.
            if (mUrls.isEmpty()) {
                finish();
            } else {
                showTitle();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // The result must be set before super.finish() to be delivered; launches that are not
        // editable return none.
        if (mEditable) {
            setResult(RESULT_OK, new Intent().putExtra("mRemovedPostions", mRemovedPostions));
        }
        super.finish();
    }
}
