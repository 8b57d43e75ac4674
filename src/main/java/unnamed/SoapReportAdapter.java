package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltavan.android.full.user.R;

import java.util.List;
import java.util.Map;

/**
 * SoapReportDetailActivity's cards, one per SOAP section: its title and text, a copy button and an
 * edit button that turns the text into a field with a save button. The position being edited is
 * kept in lastClickedPosition (-1: none).
 */
public final class SoapReportAdapter extends BaseQuickAdapter<SoapReportAdapter.ReportItem, BaseViewHolder> {

    /** A tap on a card's body; the detail screen sets it. */
    public interface ItemListener {
        void onItemClick(View view, ReportItem item, int position);
    }

    public int selectedPosition = -1;
    public Map<Integer, Boolean> stateMap;
    public Context context;
    public ItemListener itemListener;
    public int lastClickedPosition = -1;

    public SoapReportAdapter(int layoutResId, List<ReportItem> data) {
        super(layoutResId, data);
    }

    /** Shows these sections in place of the current ones. */
    public final void setItems(List<ReportItem> items) {
        setList(items);
    }

    /** Ends editing of this item's card. */
    public final void finishEditing(ReportItem item) {
        stateMap.remove(getItemPosition(item));
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportItem item) {
        int position = getItemPosition(item);
        boolean editing = Boolean.TRUE.equals(stateMap.get(position));
        holder.setText(R.id.tv_section_title, item.section.title);
        TextView content = holder.getView(R.id.tv_section_content);
        content.setText(item.content == null ? "" : item.content);
        content.setVisibility(editing ? View.GONE : View.VISIBLE);
        EditText edit = holder.getView(R.id.et_section_content);
        edit.setVisibility(editing ? View.VISIBLE : View.GONE);
        View save = holder.getView(R.id.bt_save);
        save.setVisibility(editing ? View.VISIBLE : View.GONE);
        holder.getView(R.id.bt_edit).setVisibility(editing ? View.GONE : View.VISIBLE);
        if (editing) {
            edit.setText(item.content == null ? "" : item.content);
            save.setOnClickListener(new SoapReportSaveClickListener(this, item, edit));
        }
        holder.getView(R.id.bt_copy).setOnClickListener(new ReportCopyClickListener(1, this, item));
        holder.getView(R.id.bt_edit).setOnClickListener(v -> {
            // One card is edited at a time.
            stateMap.clear();
            stateMap.put(position, Boolean.TRUE);
            lastClickedPosition = position;
            notifyDataSetChanged();
        });
        content.setOnClickListener(v -> {
            selectedPosition = position;
            if (itemListener != null) {
                itemListener.onItemClick(v, item, position);
            }
        });
    }

    /** One section of a SOAP report and its text. */
    public static final class ReportItem {
        /** The sections in the order the report shows them. */
        public enum SectionType {
            SUMMARY("咨询摘要"), SUBJECTIVE("主观资料"), OBJECTIVE("客观资料"), ASSESSMENT("评估与分析"), PLAN("计划");

            public final String title;

            SectionType(String title) {
                this.title = title;
            }
        }

        public final SectionType section;
        public String content;

        public ReportItem(SectionType section, String content) {
            this.section = section;
            this.content = content;
        }
    }
}
