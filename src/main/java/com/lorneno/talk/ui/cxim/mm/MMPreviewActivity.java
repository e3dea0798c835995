/*
 * Shows a list of media entries as swipeable pages, one image view each. The static starter puts
 * the entries and the start index into the intent. initView reads them back, builds pages on
 * demand through a pager adapter and clamps the start index. The title is refreshed on every page
 * change, and a tap on a video page hands its local or remote URI to an external player.
 */
package com.lorneno.talk.ui.cxim.mm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityMmPreviewBinding;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Full-screen previewer of a chat's pictures and videos, one page each, opened at the tapped one;
 * the title shows "page/total". A picture shows its local copy when there is one, else its URL; a
 * video page shows its cover and a tap plays the video in a player app.
 */
public class MMPreviewActivity extends BaseActivity {
    private static final String EXTRA_ENTRIES = "entries";
    private static final String EXTRA_CURRENT = "current";
    private List<MediaEntry> entries;

    /**
     * The entries are copied into an ArrayList so the extra is a Serializable list that initView
     * can cast back; MediaEntry itself is Serializable.
     */
    public static void MypreviewMedia(Activity activity, List<MediaEntry> entries, List<QueryMessageBean> messages, int current) {
        Intent intent = new Intent(activity, MMPreviewActivity.class);
        intent.putExtra(EXTRA_ENTRIES, new ArrayList<>(entries));
        intent.putExtra(EXTRA_CURRENT, current);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mm_preview;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        ActivityMmPreviewBinding binding = ActivityMmPreviewBinding.bind(rootView);
        // A missing extra gives null, which becomes an empty list, so getCount returns 0 and no
        // page is built.
        entries = (List<MediaEntry>) getIntent().getSerializableExtra(EXTRA_ENTRIES);
        if (entries == null) {
            entries = new ArrayList<>();
        }
        setToolBar(binding.toolbar, new ToolBarOptions());
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return entries.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's ImageView is also the key object returned by instantiateItem, so
                // identity is enough to match them.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView page = new ImageView(MMPreviewActivity.this);
                page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                MediaEntry entry = entries.get(position);
                String local = entry.getMediaLocalPath();
                // The file check is made once per page build, and both the loaded source and the
                // tap's URI use that result.
                boolean hasLocal = FileUtils.isFileExists(local);
                if (entry.getType() == 1) {
                    Glide.with(MMPreviewActivity.this).load(hasLocal ? local : entry.getThumbnailUrl()).into(page);
                    // A local video is wrapped by FileProvider under the app's authority so
                    // another app can read it, helped by the read-grant flag in playVideo;
                    // otherwise the remote media URL is played.
                    page.setOnClickListener(v -> playVideo(hasLocal ? FileProvider.getUriForFile(MMPreviewActivity.this, "com.lorneno.talk.fileProvider", new File(local)) : Uri.parse(entry.getMediaUrl())));
                } else {
                    // The thumbnail request shows while the full picture loads, and the failure
                    // drawable replaces both if the main load fails.
                    Glide.with(MMPreviewActivity.this).load(hasLocal ? local : entry.getMediaUrl())
                            .thumbnail(Glide.with(MMPreviewActivity.this).load(entry.getThumbnailUrl()))
                            .error(R.drawable.nim_default_img_failed).into(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageTitle(position);
            }
        });
        // The requested index is clamped to the list: 7 with 5 entries gives min(7,4)=4, and -3
        // gives 0; an empty list gives max(0,-1)=0.
        int current = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_CURRENT, 0), entries.size() - 1));
        // false jumps straight to the page without the scroll animation.
        binding.viewPager.setCurrentItem(current, false);
        // ViewPager reports onPageSelected only when the index changes, so starting on page 0
        // sends no event and the title must be set here.
        showPageTitle(current);
    }

    private void showPageTitle(int position) {
        // Locale.US keeps the digits ASCII; page index 2 of 5 entries shows "3/5".
        setTitle(String.format(Locale.US, "%d/%d", position + 1, entries.size()));
    }

    private void playVideo(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // When no installed app handles the video, resolveActivity returns null and the tap does
        // nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
