/*
 * Lets the user pick one of the preset avatars, grouped by category tags, and returns the chosen
 * path to the caller. initView sets up two four-column grids and then starts an
 * AvatarManifestLoader on a new thread. Both grids read the shared categories list together with
 * selectedCategory and selectedAvatar, and both report no items while categories is empty. On
 * confirm, getAvatarPath builds baseDir plus the file name from the selected category. The result
 * goes back as "extra_face_path" with RESULT_OK.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppRouter;
import unnamed.ActionBarType;
import unnamed.AvatarClickListener;
import unnamed.ImageLoadUtils;
import unnamed.TagClickListener;

public class PresetAvatarActivity extends BaseActivity {
    /**
     * The path prefix used until something replaces baseDir. It ends with a slash so file names
     * can be appended directly.
     */
    private static final String DEFAULT_BASE_DIR = "preset/";
    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * One tag in the tag grid: its display name, plus file names that are relative to the base
     * directory.
     */
    public static class Category {
        List<String> files;
        String name;

        private Category() {}
    }

    /**
     * Holds a base directory and its categories, matching the two fields this activity keeps.
     */
    public static class Manifest {
        String baseDir;
        List<Category> categories;

        private Manifest() {}
    }

    /**
     * Shared by both adapters. The avatar grid shows only the files of
     * categories.get(selectedCategory).
     */
    public final ArrayList<Category> categories = new ArrayList<>();
    public String baseDir = DEFAULT_BASE_DIR;
    public int selectedCategory = 0;
    /**
     * -1 means nothing is chosen yet. Otherwise it is an index into the selected category's files.
     */
    public int selectedAvatar = -1;
    public TagAdapter tagAdapter;
    public AvatarAdapter avatarAdapter;
    public RecyclerView tagRecycler;
    public RecyclerView avatarRecycler;
    public TextView confirmButton;

    @Override
    public final void initView() {
        setContentView(R.layout.preset_avatar_activity);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, getString(R.string.preset_avatar_title), "",
                0);

        tagRecycler = findViewById(R.id.rv_tags);
        avatarRecycler = findViewById(R.id.rv_avatars);
        confirmButton = findViewById(R.id.bt_confirm);
        confirmButton.setOnClickListener(this);

        tagAdapter = new TagAdapter();
        // Four columns. The LinearLayoutManager cast that follows works because GridLayoutManager
        // extends LinearLayoutManager.
        tagRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        ((LinearLayoutManager) tagRecycler.getLayoutManager()).setItemPrefetchEnabled(false);
        tagRecycler.setAdapter(tagAdapter);

        avatarAdapter = new AvatarAdapter();
        avatarRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        ((LinearLayoutManager) avatarRecycler.getLayoutManager()).setItemPrefetchEnabled(false);
        avatarRecycler.setAdapter(avatarAdapter);

        // The loader runs off the main thread. Until it fills categories, the tag grid is empty
        // and the avatar grid reports zero items.
        new Thread(new AvatarManifestLoader(this)).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // Confirming needs both a chosen avatar and loaded categories. Otherwise a prompt
                // is shown and the screen stays open.
                if (selectedAvatar >= 0 && !categories.isEmpty()) {
                    Intent result = new Intent();
                    result.putExtra("extra_face_path", getAvatarPath(selectedAvatar));
                    setResult(Activity.RESULT_OK, result);
                    finish();
                } else {
                    showMsg(R.string.preset_avatar_select_first);
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    public final String getAvatarPath(int position) {
        // For example, a baseDir of "preset/" and a file "a.png" give "preset/a.png". An
        // out-of-range category or position throws IndexOutOfBoundsException.
        return baseDir + categories.get(selectedCategory).files.get(position);
    }

    public final class TagAdapter extends RecyclerView.Adapter {
        public final PresetAvatarActivity activity = PresetAvatarActivity.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_preset_avatar_tag, parent, false);
            return new TagViewHolder(item);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            TagViewHolder holder = (TagViewHolder) viewHolder;
            holder.tagText.setText(categories.get(position).name);
            // Marks only the current category's tag as selected.
            holder.tagText.setSelected(position == selectedCategory);

            holder.itemView.setOnClickListener(new TagClickListener(this, holder));
        }

        @Override
        public final int getItemCount() {
            return categories.size();
        }

        public final class TagViewHolder extends RecyclerView.ViewHolder {
            public final TextView tagText;

            public TagViewHolder(View itemView) {
                super(itemView);
                tagText = itemView.findViewById(R.id.tv_tag);
            }
        }
    }

    public final class AvatarAdapter extends RecyclerView.Adapter {
        public final PresetAvatarActivity activity = PresetAvatarActivity.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_preset_avatar, parent, false);
            return new AvatarViewHolder(item);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AvatarViewHolder holder = (AvatarViewHolder) viewHolder;
            // The relative path is passed through AppRouter.resolveUrl before it is loaded into
            // the image view.
            String path = AppRouter.getInstance().resolveUrl(getAvatarPath(position));
            ImageLoadUtils.loadUserAvatar(holder.avatarImage, path);
            // The ring shows only on the selected index. A value of -1 matches no position, so no
            // ring appears.
            holder.ring.setVisibility(position == selectedAvatar ? View.VISIBLE : View.GONE);

            holder.itemView.setOnClickListener(new AvatarClickListener(this, holder));
        }

        @Override
        public final int getItemCount() {
            // This guard keeps get(selectedCategory) from throwing before the loader has filled
            // categories.
            if (categories.isEmpty()) {
                return 0;
            }
            return categories.get(selectedCategory).files.size();
        }

        public final class AvatarViewHolder extends RecyclerView.ViewHolder {
            public final ImageView avatarImage;
            public final View ring;

            public AvatarViewHolder(View itemView) {
                super(itemView);
                avatarImage = itemView.findViewById(R.id.iv_avatar);
                ring = itemView.findViewById(R.id.v_ring);
            }
        }
    }
}
