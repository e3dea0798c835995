/*
 * Binds ContactEntity rows into views that Holder builds in code, with no layout file. The list is
 * kept by reference, so the caller's changes appear after a notify call. The selection methods
 * take data positions but store only the account id, so a duplicate entry shares its state. The
 * click and long-press handlers are set again on every bind. They pass the holder's current
 * position to the listener, which decides whether to call selectItem or cancelItem. Disabled
 * accounts are drawn checked, with the box greyed.
 */
package com.netease.nim.uikit.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Contact list sorted by index letter: each row shows the letter above it when it starts a section,
 * the avatar and the alias (else the display name). In multi mode each row has a selection box;
 * selection and the disabled accounts are kept by account, so a contact listed twice (starred) shows
 * the same state in both places. Row positions are positions in the data list.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.Holder> {
    private final Context context;
    private final List<ContactEntity> data;
    private final boolean multi;
    private final boolean longClickable;
    /**
     * Holds account ids (getFriend_uid), not positions, so the selection stays correct when rows
     * move and covers every copy of a contact.
     */
    private final Set<String> selected = new HashSet<>();
    /**
     * Accounts drawn as checked but locked. setSetDisableFilter replaces the whole set.
     */
    private final Set<String> disabled = new HashSet<>();
    private boolean headCanClick = true;
    private boolean loadContacts;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    /** longClickable: long presses are reported (onItemLongClick). */
    public ContactsAdapter(Context context, List<ContactEntity> data, boolean multi, boolean longClickable) {
        this.context = context;
        this.data = data;
        this.multi = multi;
        this.longClickable = longClickable;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Whether a tap on the avatar counts as a tap on the row (else it does nothing). */
    public void setHeadCanClick(boolean headCanClick) {
        this.headCanClick = headCanClick;
    }

    /** Phone contacts: the extra (the number) is shown under the name. */
    public void setLoadContacts(boolean loadContacts) {
        this.loadContacts = loadContacts;
    }

    /**
     * Clears the previous filter first; null leaves no account disabled.
     */
    public void setSetDisableFilter(ArrayList<String> accounts) {
        disabled.clear();
        if (accounts != null) disabled.addAll(accounts);
    }

    public void setAlreadySelectedAccounts(List<String> accounts) {
        // Adds to the current selection without clearing it, so two calls merge both lists; null
        // adds nothing.
        if (accounts != null) selected.addAll(accounts);
    }

    public boolean isDisable(int position) {
        // The position must be inside the data list, or get throws IndexOutOfBoundsException.
        return disabled.contains(data.get(position).getFriend_uid());
    }

    public boolean isSelected(int position) {
        return selected.contains(data.get(position).getFriend_uid());
    }

    public void selectItem(int position) {
        selected.add(data.get(position).getFriend_uid());
    }

    public void cancelItem(int position) {
        cancelItem(data.get(position));
    }

    public void cancelItem(ContactEntity entity) {
        // Removes by account, so every row of that contact becomes unselected.
        selected.remove(entity.getFriend_uid());
    }

    /** The selected contacts of the list, each account once, in list order. */
    public List<ContactEntity> getSelectedItem() {
        List<ContactEntity> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (ContactEntity e : data) {
            // seen.add returns false for an account already taken, so a contact listed twice is
            // returned once, at its first position.
            if (selected.contains(e.getFriend_uid()) && seen.add(e.getFriend_uid())) result.add(e);
        }
        return result;
    }

    /** Position of the first contact whose index letter starts with the given one, or -1. */
    public int getPositionForSection(char section) {
        for (int i = 0; i < data.size(); i++) {
            String letters = data.get(i).getLetters();
            // Compares only the first character, upper-cased on both sides: section 'b' finds the
            // first row whose letters start with 'B'. Rows with empty letters are skipped.
            if (!TextUtils.isEmpty(letters) && Character.toUpperCase(letters.charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ContactEntity entity = data.get(position);
        String letters = entity.getLetters();
        // A header appears on the first row and wherever the letters differ from the row above:
        // with letters A, A, B, rows 0 and 2 get one.
        boolean sectionStart = position == 0 || !TextUtils.equals(letters, data.get(position - 1).getLetters());
        holder.letter.setVisibility(sectionStart && !TextUtils.isEmpty(letters) ? View.VISIBLE : View.GONE);
        holder.letter.setText(letters);
        holder.name.setText(TextUtils.isEmpty(entity.getAlias()) ? entity.getDisplay_name() : entity.getAlias());
        // The second line shows only for phone contacts that have an extra.
        holder.desc.setVisibility(loadContacts && !TextUtils.isEmpty(entity.getExtra()) ? View.VISIBLE : View.GONE);
        holder.desc.setText(entity.getExtra());
        holder.check.setVisibility(multi ? View.VISIBLE : View.GONE);
        // A disabled account is drawn checked even if it was never selected, and the next line
        // greys its box.
        holder.check.setChecked(isSelected(position) || isDisable(position));
        holder.check.setEnabled(!isDisable(position));
        // The default avatar shows while the image loads and also when the load fails.
        Glide.with(context).load(entity.getAvatar()).placeholder(R.drawable.nim_avatar_default)
                .error(R.drawable.nim_avatar_default).into(holder.head);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, so rows inserted or removed since the
            // bind don't shift it. It is NO_POSITION (-1) while the row is being removed.
            if (listener != null) listener.onItemClick(holder.getAbsoluteAdapterPosition());
        });
        holder.head.setOnClickListener(v -> {
            // The tap goes through the row's own click handler, so an avatar tap reports the same
            // position as a row tap.
            if (headCanClick) holder.itemView.performClick();
        });
        holder.itemView.setOnLongClickListener(longClickable ? v -> {
            if (listener != null) listener.onItemLongClick(holder.getAbsoluteAdapterPosition());
            // Returning true consumes the press, so no click follows the long press.
            return true;
        } : null);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView letter;
        final HeadImageView head;
        final TextView name;
        final TextView desc;
        final CheckBox check;

        Holder(Context context) {
            super(new LinearLayout(context));
            // 12dp in pixels, e.g. 36 at density 3. The avatar square is three of these, 36dp.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            // The row takes the parent's full width and the height of its content.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            letter = new TextView(context);
            letter.setPadding(pad, pad / 2, pad, pad / 2);
            root.addView(letter);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            root.addView(row);
            head = new HeadImageView(context);
            row.addView(head, new LinearLayout.LayoutParams(pad * 3, pad * 3));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            name = new TextView(context);
            desc = new TextView(context);
            texts.addView(name);
            texts.addView(desc);
            // Zero width with weight 1 gives the texts all the space left between the avatar and
            // the box.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            check = new CheckBox(context);
            // The box takes no taps or focus, so a tap anywhere on the row reaches the row's
            // handler and the listener.
            check.setClickable(false);
            check.setFocusable(false);
            row.addView(check);
        }
    }
}
