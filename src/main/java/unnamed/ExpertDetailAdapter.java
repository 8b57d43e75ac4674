/*
 * Feeds a RecyclerView with an expert's detail page as one flat list. The list mixes views
 * supplied from outside (header, tab bar, several footers) with inflated rows for products,
 * reviews and case records. rebuildItems turns the current fields into items, a list of
 * AdapterItem entries that each carry a view type, a section number and, for content rows, a data
 * object. getItemCount, getItemViewType and onBindViewHolder read only that list.
 * onCreateViewHolder wraps supplied views in non-recyclable holders and inflates layouts for
 * content rows. Changes to views, flags or lists show only after rebuildItems runs, which
 * setProducts and setComments call themselves.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public final class ExpertDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids are distinct ints that getItemViewType returns unchanged, so rebuildItems,
     * onBindViewHolder and onCreateViewHolder must agree on the same values.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ARTICLE = 8;
    private static final int TYPE_ARTICLE_FOOTER = 7;

    private static final int TYPE_COMMENT = 5;
    private static final int TYPE_COMMENT_FOOTER = 6;
    private static final int TYPE_EXTRA_FOOTER = 9;

    private static final int TYPE_GRID = 1;
    private static final int TYPE_LIST = 2;
    private static final int TYPE_LIST_FOOTER = 4;
    private static final int TYPE_NEXT_PAGE = 3;
    private static final int TYPE_SECTION_EMPTY = 11;

    private static final int TYPE_SECTION_FOOTER = 12;

    private static final int TYPE_SECTION_HEADER = 10;
    /**
     * Used to resolve string resources while binding rows.
     */
    public final Activity activity;
    /**
     * The row model every adapter callback reads; rebuildItems clears it and fills it again from
     * the fields below.
     */
    public final ArrayList<AdapterItem> items = new ArrayList<>();
    /**
     * Externally supplied views; rebuildItems adds a row for each only while its field is
     * non-null, and that view itself becomes the row.
     */
    public View headerView;
    public TabLayout tabLayout;
    public View productFooterView;
    public View commentFooterView;
    public View articleFooterView;
    public View extraFooterView;
    public View sectionFooterView;
    /**
     * Source lists for the repeating rows; setProducts and setComments replace the first two with
     * copies.
     */
    public ArrayList<unnamed.ListItem> products = new ArrayList<>();
    public ArrayList<ExpertReview> comments = new ArrayList<>();
    public ArrayList<CaseRecord> articles = new ArrayList<>();
    /**
     * Articles and the article and extra footers are shown by default, unlike the product and
     * comment section footers declared below.
     */
    public boolean showArticleFooter = true;
    public boolean showArticles = true;
    public boolean showExtraFooter = true;

    // 商品和点评列表末尾的入口，默认不显示
    public boolean showProductFooter = false;
    public boolean showCommentFooter = false;
    public CallbackAdapter5 headerPresenter;
    public OwnerHolder commentPresenter;
    /**
     * Its target is asked to supply a footer view when a footer row is created while that footer's
     * field is still null.
     */
    public FooterListener footerListener;

    public ExpertDetailAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the section number stored on the row at position, or 0 for a position outside the
     * list; header and tab bar rows give -1, comment rows give 1.
     */
    public final int getItemExtra(int position) {
        if (position < 0 || position >= items.size()) return 0;
        return items.get(position).data; // 使用 data 字段
    }

    /**
     * Linear scan for the first row whose section number equals extra; when no row matches, the
     * result is 0, the same as a match on the first row.
     */
    public final int findPositionOfExtra(int extra) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).data == extra) return i;
        }
        return 0;
    }

    /**
     * Rows go in a fixed order: header, tab bar, products, next-page view, product footer,
     * comments, comment footer, article footer, articles, extra footer. Example: with headerView
     * and tabLayout set, two products, showProductFooter false, one comment and no other views,
     * items becomes HEADER(-1), GRID(-1), LIST(0), LIST(0), COMMENT(1), and getItemCount returns
     * 5.
     */
    public final void rebuildItems() {
        // Starting from an empty list means repeated calls never duplicate rows.
        items.clear();
        if (headerView != null) items.add(new AdapterItem(TYPE_HEADER, -1));
        if (tabLayout != null) items.add(new AdapterItem(TYPE_GRID, -1));

        // 服务项在前
        if (!products.isEmpty()) {
            for (unnamed.ListItem p : products) {
                items.add(new AdapterItem(TYPE_LIST, 0, p));
            }
            // Added only when at least one product exists; it shares TYPE_SECTION_FOOTER with the
            // comment section footer and differs from it only by section number 0.
            if (showProductFooter) {
                items.add(new AdapterItem(TYPE_SECTION_FOOTER, 0));
            }
        }

        // The next-page row follows the products whether or not any product exists.
        if (sectionFooterView != null) {
            items.add(new AdapterItem(TYPE_NEXT_PAGE, 0));
        }

        // The product footer row carries section number 1, the same as the comment rows after it.
        if (productFooterView != null) {
            items.add(new AdapterItem(TYPE_LIST_FOOTER, 1));
        }

        if (!comments.isEmpty()) {
            for (ExpertReview r : comments) {
                items.add(new AdapterItem(TYPE_COMMENT, 1, r));
            }
            if (showCommentFooter) {
                // The comment section footer is added only when at least one comment exists, and
                // it carries section 1.
                items.add(new AdapterItem(TYPE_SECTION_FOOTER, 1));
            }
        }

        if (commentFooterView != null) {
            items.add(new AdapterItem(TYPE_COMMENT_FOOTER, 2));
        }

        // Both the flag and the view are required; with the flag off, a set view is left out.
        if (showArticleFooter && articleFooterView != null) {
            items.add(new AdapterItem(TYPE_ARTICLE_FOOTER, 3));
        }

        // Articles are skipped entirely when showArticles is false, even when the list is
        // non-empty.
        if (showArticles && !articles.isEmpty()) {
            for (CaseRecord record : articles) {
                items.add(new AdapterItem(TYPE_ARTICLE, 4, record));
            }
        }

        if (showExtraFooter && extraFooterView != null) {
            items.add(new AdapterItem(TYPE_EXTRA_FOOTER, 5));
        }

        // Sends a full refresh because the list may have changed shape anywhere; no per-item
        // change events are sent.
        notifyDataSetChanged();
    }

    /**
     * Copies the given list so later changes by the caller do not reach the adapter; null becomes
     * an empty list. Rows are rebuilt at once.
     */
    public final void setComments(List<ExpertReview> comments) {
        this.comments = comments != null ? new ArrayList<>(comments) : new ArrayList<ExpertReview>();
        rebuildItems();
    }

    /**
     * Same copy-and-rebuild rule as setComments, for the product rows.
     */
    public final void setProducts(List<unnamed.ListItem> products) {
        this.products = products != null ? new ArrayList<>(products) : new ArrayList<unnamed.ListItem>();
        rebuildItems();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Throws for a position outside items; RecyclerView passes only positions below
        // getItemCount.
        return items.get(position).type;
    }

    /**
     * Binds only content rows, section headers and section footers; header, tab bar, next-page and
     * footer placeholders come fully built and fall through the switch unchanged. Each branch sets
     * every field it shows, defaults included, because a holder may still show another row's data.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterItem listItem = items.get(position);
        switch (listItem.type) {
            case TYPE_LIST: {
                ProductHolder productHolder = (ProductHolder) holder;
                // payload is null for rows made with the two-argument constructor, so the null
                // check skips binding instead of failing.
                final unnamed.ListItem productItem = (unnamed.ListItem) listItem.payload;
                if (productItem != null) {
                    if (!TextUtils.isEmpty(productItem.getName())) {
                        productHolder.nameView.setText(productItem.getName());
                    } else {
                        productHolder.nameView.setText(R.string.tx_default);
                    }
                    // The description is formatted into company_element, and applyTextAppearance
                    // applies CurrentBalanceStyle using company_element_only as the second text
                    // argument.
                    String price = activity.getString(R.string.company_element, productItem.getDescription());
                    String format = activity.getString(R.string.company_element_only);
                    productHolder.priceView.setText(StringHelper.applyTextAppearance(activity, price, format, R.style.CurrentBalanceStyle));
                    // Minutes are shown after a slash, as "/" followed by the formatted
                    // company_minute string.
                    productHolder.minView.setText("/" + activity.getString(R.string.company_minute, productItem.getMinutes()));
                    // The tag and listener are set again on every bind, so a reused button always
                    // refers to the product now shown.
                    productHolder.purchaseButton.setTag(productItem);
                    productHolder.purchaseButton.setOnClickListener(new ClickHandler(this, 1));
                }
                break;
            }
            case TYPE_SECTION_HEADER: {
                SectionHeaderHolder h = (SectionHeaderHolder) holder;
                // Section headers always hide their more button and icon; no title is bound here.
                h.moreButton.setVisibility(View.GONE);
                h.moreIcon.setVisibility(View.GONE);
                break;
            }
            case TYPE_SECTION_EMPTY: {
                EmptyHolder emptyHolder = (EmptyHolder) holder;
                break;
            }
            case TYPE_COMMENT: {
                CommentHolder commentHolder = (CommentHolder) holder;
                ExpertReview item = (ExpertReview) listItem.payload;
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getContent())) {
                        commentHolder.contentView.setText(item.getContent());
                    } else {
                        // An empty review text falls back to a fixed placeholder string.
                        commentHolder.contentView.setText(R.string.expert_detail_conmment_empty);
                    }
                    TextView moneyText = commentHolder.moneyView;
                    RatingBar ratingBar = commentHolder.ratingBar;
                    TextView scoreText = commentHolder.scoreView;
                    TextView addTimeText = commentHolder.addTimeView;
                    moneyText.setText(activity.getString(R.string.company_element, item.getMoney()));
                    // INVISIBLE, not GONE, keeps the time's space in the layout when the time is
                    // missing.
                    if (!TextUtils.isEmpty(item.getAddTime())) {
                        addTimeText.setText(item.getAddTime());
                        addTimeText.setVisibility(View.VISIBLE);
                    } else {
                        addTimeText.setVisibility(View.INVISIBLE);
                    }
                    // A "0" mark and zero stars are set first, so a row whose score is not numeric
                    // never keeps a previous row's score.
                    scoreText.setText(
                            StringHelper.applyTextAppearance(
                                    activity,
                                    activity.getString(R.string.company_mark, "0"),
                                    activity.getString(R.string.company_mark_only),
                                    R.style.CurrentBalanceStyle));
                    ratingBar.setRating(0.0F);
                    // Only numeric scores are parsed; any other string leaves the defaults set
                    // above.
                    if (StringHelper.isNumeric(item.getScore())) {
                        double parsed = DensityUtil.parseDouble(item.getScore());
                        float rating;
                        // Maps a 0 to 10 score onto 0 to 5 stars in half-star steps: halve,
                        // double, round, halve again. For example, 7.3 gives 3.65, then 7.3,
                        // rounds to 7 and ends as 3.5 stars, while 7.6 rounds to 8 and gives 4.0.
                        if (parsed <= 0.0) {
                            rating = 0.0F;
                        } else if (parsed >= 10.0) {
                            rating = 5.0F;
                        } else {
                            rating = Math.round((float) (parsed / 2.0) * 2.0F) / 2.0F;
                        }
                        ratingBar.setRating(rating);
                        // Shows the raw score string, not the clamped value, so a score of "12"
                        // reads 12 while the bar shows 5 stars.
                        if (!TextUtils.isEmpty(item.getScore())) {
                            scoreText.setText(
                                    StringHelper.applyTextAppearance(
                                            activity,
                                            activity.getString(R.string.company_mark, item.getScore()),
                                            activity.getString(R.string.company_mark_only),
                                            R.style.CurrentBalanceStyle));
                        }
                    }
                    int xudanNum = item.getXudanNum();
                    TextView renewCountView = commentHolder.renewCountView;
                    // A count of one or less, zero and negatives included, uses the fixed
                    // single-renewal text; for example, 3 is formatted into
                    // expert_detail_comment_renew_2.
                    if (xudanNum <= 1) {
                        renewCountView.setText(R.string.expert_detail_comment_renew_1);
                    } else {
                        renewCountView.setText(activity.getString(R.string.expert_detail_comment_renew_2, item.getXudanNum()));
                    }
                }
                break;
            }
            case TYPE_ARTICLE: {
                ArticleHolder articleHolder = (ArticleHolder) holder;
                CaseRecord item = (CaseRecord) listItem.payload;
                if (item != null) {
                    // The icon text views get the shared FontLoader typeface on every bind.
                    Typeface typeface = FontLoader.getTypeface();
                    TextView viewNumIcon = articleHolder.viewNumIconView;
                    TextView label = articleHolder.labelView;
                    viewNumIcon.setTypeface(typeface);
                    articleHolder.goodIconView.setTypeface(typeface);
                    // The thumbnail uses icon_pc_fail as both of its placeholder images; the
                    // portrait goes through the avatar loader.
                    ImageLoadUtils.loadImageWithPlaceholders(articleHolder.thumbView, item.getThumb(), 10, R.mipmap.icon_pc_fail, R.mipmap.icon_pc_fail);
                    ImageLoadUtils.loadUserAvatar(articleHolder.portraitView, item.getFaceJpg());
                    if (!TextUtils.isEmpty(item.getTitle())) {
                        articleHolder.titleView.setText(item.getTitle());
                    } else {
                        articleHolder.titleView.setText(R.string.tx_default);
                    }
                    if (!TextUtils.isEmpty(item.getDescription())) {
                        articleHolder.descriptionView.setText(item.getDescription());
                    } else {
                        // Cleared explicitly so a reused row does not keep the previous
                        // description.
                        articleHolder.descriptionView.setText("");
                    }
                    if (!TextUtils.isEmpty(item.getUserName())) {
                        articleHolder.userNameView.setText(item.getUserName());
                    } else {
                        articleHolder.userNameView.setText(R.string.tx_default);
                    }
                    if (!TextUtils.isEmpty(item.getAttribute())) {
                        label.setText(item.getAttribute());
                        label.setVisibility(View.VISIBLE);
                    } else {
                        // GONE removes the label's space entirely, unlike the add-time field in
                        // comment rows.
                        label.setVisibility(View.GONE);
                    }
                    // View and like counts are passed through StringHelper.formatCount before
                    // display.
                    articleHolder.viewNumView.setText(StringHelper.formatCount(item.getViewNums()));
                    articleHolder.goodView.setText(StringHelper.formatCount(item.getGood()));

                    // The whole row is clickable, and its listener gets this record directly.
                    articleHolder.itemView.setOnClickListener(new ClickHandler2(this, item));
                }
                break;
            }

            // The listener gets the AdapterItem itself, whose section number (0 for products, 1
            // for comments) identifies the footer's list.
            case TYPE_SECTION_FOOTER: {
                FooterHolder footerHolder = (FooterHolder) holder;
                footerHolder.footerArrow.setTypeface(FontLoader.getTypeface());
                footerHolder.itemView.setOnClickListener(new SectionFooterClickHandler(this, listItem));
                break;
            }
        }
    }

    /**
     * Supplied views become PlaceholderHolder rows. Each footer type whose field is null first
     * calls the matching request on footerListener.target, then reads the field again, so a view
     * assigned during that call is the one used. If the field is still null, the ViewHolder
     * constructor throws IllegalArgumentException.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, so inflated rows use its theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                return new PlaceholderHolder(headerView);
            case TYPE_GRID:
                return new PlaceholderHolder(tabLayout);
            case TYPE_NEXT_PAGE:
                if (this.sectionFooterView == null && this.footerListener != null) {
                    this.footerListener.target.onSectionFooterRequested();
                }
                return new PlaceholderHolder(this.sectionFooterView);
            case TYPE_LIST: {
                // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
                View view = inflater.inflate(R.layout.expert_product_item, parent, false);
                return new ProductHolder(view);
            }
            case TYPE_SECTION_HEADER: {
                View v = inflater.inflate(R.layout.item_section_header, parent, false);
                return new SectionHeaderHolder(v);
            }
            case TYPE_SECTION_FOOTER: {
                View footer = inflater.inflate(R.layout.item_section_footer, parent, false);
                return new FooterHolder(footer);
            }
            case TYPE_LIST_FOOTER:
                if (this.productFooterView == null && this.footerListener != null) {
                    this.footerListener.target.onProductFooterRequested();
                }
                return new PlaceholderHolder(this.productFooterView);
            case TYPE_COMMENT: {
                View view = inflater.inflate(R.layout.expert_comment_item, parent, false);
                return new CommentHolder(view);
            }
            case TYPE_COMMENT_FOOTER:
                if (this.commentFooterView == null && this.footerListener != null) {
                    this.footerListener.target.onCommentFooterRequested();
                }
                return new PlaceholderHolder(this.commentFooterView);
            case TYPE_ARTICLE_FOOTER:
                if (this.articleFooterView == null && this.footerListener != null) {
                    this.footerListener.target.onArticleFooterRequested();
                }
                return new PlaceholderHolder(this.articleFooterView);
            case TYPE_ARTICLE: {
                View view = inflater.inflate(R.layout.expert_article_item, parent, false);
                return new ArticleHolder(view);
            }
            case TYPE_EXTRA_FOOTER:
                if (this.extraFooterView == null && this.footerListener != null) {
                    this.footerListener.target.onExtraFooterRequested();
                }
                return new PlaceholderHolder(this.extraFooterView);
            case TYPE_SECTION_EMPTY: {
                View empty = inflater.inflate(R.layout.item_section_empty, parent, false);
                EmptyHolder empty_holder = new EmptyHolder(empty);
                TextView tipView = empty.findViewById(R.id.tv_empty_tip);
                return empty_holder;
            }
            // An unknown type gets an empty plain View, so creating it does not throw.
            default:
                return new PlaceholderHolder(new View(parent.getContext()));
        }
    }

    /**
     * Finds its views once at creation, so binding only sets their contents.
     */
    public static final class ProductHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView priceView;
        public final TextView minView;
        public final TextView purchaseButton;

        public ProductHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_product_name);
            priceView = itemView.findViewById(R.id.tv_price);
            minView = itemView.findViewById(R.id.tv_min);
            purchaseButton = itemView.findViewById(R.id.bt_purchase);
        }
    }

    /**
     * Holds the review row's text views and rating bar, found once per inflated row.
     */
    public static final class CommentHolder extends RecyclerView.ViewHolder {
        public final TextView contentView;
        public final TextView moneyView;
        public final TextView addTimeView;
        public final TextView scoreView;
        public final TextView renewCountView;
        public final RatingBar ratingBar;

        public CommentHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
            moneyView = itemView.findViewById(R.id.tv_money);
            addTimeView = itemView.findViewById(R.id.tv_add_time);
            scoreView = itemView.findViewById(R.id.tv_score);
            renewCountView = itemView.findViewById(R.id.tv_renew_count);
            ratingBar = itemView.findViewById(R.id.rb_score);
        }
    }

    /**
     * Holds the case-record row's images, texts and icon views, found once per inflated row.
     */
    public static final class ArticleHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbView;
        public final ImageView portraitView;
        public final TextView titleView;
        public final TextView descriptionView;
        public final TextView userNameView;
        public final TextView viewNumIconView;
        public final TextView viewNumView;
        public final TextView goodIconView;
        public final TextView goodView;
        public final TextView labelView;

        public ArticleHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_thumb);
            portraitView = itemView.findViewById(R.id.iv_portrait);
            titleView = itemView.findViewById(R.id.tv_title);
            descriptionView = itemView.findViewById(R.id.tv_description);
            userNameView = itemView.findViewById(R.id.tv_user_name);
            viewNumIconView = itemView.findViewById(R.id.iv_view_num);
            viewNumView = itemView.findViewById(R.id.tv_view_num);
            goodIconView = itemView.findViewById(R.id.iv_good);
            goodView = itemView.findViewById(R.id.tv_good);
            labelView = itemView.findViewById(R.id.tv_label);
        }
    }

    public static final class SectionHeaderHolder extends RecyclerView.ViewHolder {
        public final TextView moreButton;
        public final TextView moreIcon;

        public SectionHeaderHolder(View itemView) {
            super(itemView);
            TextView title = itemView.findViewById(R.id.tv_section_title);
            moreButton = itemView.findViewById(R.id.bt_section_more);
            moreIcon = itemView.findViewById(R.id.ic_section_more);
        }
    }

    /**
     * Wraps one adapter-owned view; marking it non-recyclable keeps RecyclerView from pooling the
     * holder and giving that single view to another position.
     */
    public static final class PlaceholderHolder extends RecyclerView.ViewHolder {
        public PlaceholderHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
        }
    }

    /**
     * One row of items: type selects the layout, data is the section number, and payload is the
     * bound object or null.
     */
    public static final class AdapterItem {
        public final int type; // 类型（ExpertDetailAdapter.TYPE_*）
        public final int data; // 所属分区编号
        public Object payload; // 内容数据

        /**
         * Used for rows without content, which leaves payload null.
         */
        public AdapterItem(int type, int extra) {
            this.type = type;
            this.data = extra;
        }

        /**
         * Products, reviews and records are passed here as ApiResponse2 and cast back when bound.
         */
        public AdapterItem(int type, int extra, ApiResponse2 payload) {
            this.type = type;
            this.data = extra;
            this.payload = payload;
        }
    }

    public static final class FooterHolder extends RecyclerView.ViewHolder {
        public final TextView footerArrow;

        public FooterHolder(View itemView) {
            super(itemView);
            TextView footerText = itemView.findViewById(R.id.tv_footer_text);
            footerArrow = itemView.findViewById(R.id.ic_footer_arrow);
        }
    }

    /**
     * Keeps no view references; onBindViewHolder leaves it unchanged.
     */
    public static final class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }
}
