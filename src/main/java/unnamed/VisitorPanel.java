/*
 * Drives a visitor-selection bar on a supervision screen. The bar has a 4-column dropdown grid, a
 * search-by-ID box, and auto-selection of the last saved visitor. Visitor lists, error text and
 * single visitor info arrive through three view-model observers. Every selection path ends in
 * bindVisitorInfo, which saves the ID, refreshes the bar and grid, and hands the ID to idConsumer.
 * For a positive ID it also builds a JSON of the visitor's local call and chat records and
 * launches an upload task in the view model's scope. The fields currentVisitorId and visitorList
 * are the state these paths share.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VisitorPanel {

	/** 督导透镜列表：序号、标题、副标题与预设提问 */
	public static final List<SupervisionLens> LENSES = CollectionsKt.listOf(new SupervisionLens[]{new SupervisionLens("\u2460", "\u6765\u8bbf\u8005\u900f\u955c",
			"\u4e3b\u8bc9\u80cc\u540e\u7684\u751f\u547d\u6545\u4e8b",
			CollectionsKt.listOf(new String[]{"\u8bf7\u7528\u6765\u8bbf\u8005\u900f\u955c\uff1a\u805a\u7126\u6765\u8bbf\u8005\u672c\u4eba\u2014\u2014TA \u662f\u8c01\uff0c\u4e3b\u8bc9\u80cc\u540e\u7684\u751f\u547d\u6545\u4e8b\uff0c\u6b64\u523b\u5728\u7ecf\u5386\u4ec0\u4e48\u3002",
			"\u8bf7\u7528\u6765\u8bbf\u8005\u900f\u955c\u770b\uff1a\u8fd9\u4e2a\u6765\u8bbf\u8005\u771f\u6b63\u60f3\u8981\u7684\uff0c\u548c\u5634\u4e0a\u8bf4\u7684\u4e00\u6837\u5417\uff1fTA \u6ca1\u8bf4\u7684\u662f\u4ec0\u4e48\uff1f",
			"\u5982\u679c\u6765\u8bbf\u8005\u6b64\u523b\u542c\u5230\u6211\u4eec\u7684\u8ba8\u8bba\uff0cTA \u6700\u5e0c\u671b\u6211\u4eec\u77e5\u9053\u4ec0\u4e48\uff1f\u8bf7\u7528\u6765\u8bbf\u8005\u900f\u955c\u56de\u7b54\u3002"})),
			new SupervisionLens("\u2461", "\u5e72\u9884\u6280\u672f\u900f\u955c",
			"\u505a\u4e86\u4ec0\u4e48\u3001\u6709\u6548\u5417\u3001\u4e3a\u4ec0\u4e48\u9009\u5b83",
			CollectionsKt.listOf(new String[]{"\u8bf7\u7528\u5e72\u9884\u6280\u672f\u900f\u955c\uff1a\u5ba1\u89c6\u6211\u505a\u4e86\u4ec0\u4e48\u5e72\u9884\u3001\u4e3a\u4ec0\u4e48\u9009\u5b83\u3001\u6548\u679c\u5982\u4f55\u3001\u4e0b\u4e00\u6b65\u53ef\u4ee5\u600e\u4e48\u505a\u3002",
			"\u8bf7\u7528\u5e72\u9884\u6280\u672f\u900f\u955c\u8bc4\u4f30\uff1a\u6211\u73b0\u5728\u7528\u7684\u6280\u672f\u548c\u8fd9\u4e2a\u6765\u8bbf\u8005\u5339\u914d\u5417\uff1f\u8981\u4e0d\u8981\u8c03\u6574\uff1f",
			"\u57fa\u4e8e\u5f53\u524d\u8bae\u9898\u548c\u6d41\u6d3e\uff0c\u8bf7\u7528\u5e72\u9884\u6280\u672f\u900f\u955c\u5efa\u8bae 2-3 \u4e2a\u53ef\u9009\u6280\u672f\uff0c\u5e76\u8bf4\u660e\u9002\u7528\u60c5\u5f62\u3002"})),
			new SupervisionLens("\u2462", "\u54a8\u8bbf\u5173\u7cfb\u900f\u955c", "\u53cc\u65b9\u4e4b\u95f4\u7684\u52a8\u529b",
			CollectionsKt.listOf(new String[]{"\u8bf7\u7528\u54a8\u8bbf\u5173\u7cfb\u900f\u955c\uff1a\u5206\u6790\u6211\u548c\u6765\u8bbf\u8005\u4e4b\u95f4\u7684\u52a8\u529b\u2014\u2014\u79fb\u60c5\u3001\u53cd\u79fb\u60c5\u4e0e\u5de5\u4f5c\u540c\u76df\u7684\u72b6\u6001\u3002",
			"\u8bf7\u7528\u54a8\u8bbf\u5173\u7cfb\u900f\u955c\u770b\uff1a\u8fd9\u6bb5\u5173\u7cfb\u6700\u8fd1\u5728\u5f80\u54ea\u8d70\uff1f\u662f\u9760\u8fd1\u3001\u50f5\u6301\uff0c\u8fd8\u662f\u758f\u8fdc\uff1f"})),
			new SupervisionLens("\u2463", "\u53cd\u79fb\u60c5\u900f\u955c",
			"\u54a8\u8be2\u5e08\u7684\u611f\u53d7\u5728\u63d0\u793a\u4ec0\u4e48",
			CollectionsKt.listOf(new String[]{"\u8bf7\u7528\u53cd\u79fb\u60c5\u900f\u955c\uff1a\u6211\u5728\u8fd9\u4e2a\u4e2a\u6848\u91cc\u7684\u60c5\u7eea\u53cd\u5e94\uff0c\u53ef\u80fd\u5728\u8bf4\u4ec0\u4e48\u3001\u5728\u66ff\u8c01\u8bf4\u8bdd\uff1f",
			"\u8bf7\u7528\u53cd\u79fb\u60c5\u900f\u955c\uff1a\u6211\u5bf9\u8fd9\u4e2a\u6765\u8bbf\u8005\u7684\u5f3a\u70c8\u611f\u89c9\uff08\u6025/\u7d2f/\u70e6/\u5fc3\u75bc\uff09\uff0c\u66f4\u50cf TA \u7684\uff0c\u8fd8\u662f\u6211\u81ea\u5df1\u7684\uff1f"})),
			new SupervisionLens("\u2464", "\u7cfb\u7edf\u73af\u5883\u900f\u955c",
			"\u5bb6\u5ead/\u5de5\u4f5c/\u6587\u5316/\u5236\u5ea6\u5f71\u54cd",
			CollectionsKt.listOf(new String[]{"\u8bf7\u7528\u7cfb\u7edf\u73af\u5883\u900f\u955c\uff1a\u770b\u5bb6\u5ead\u3001\u5de5\u4f5c\u3001\u6587\u5316\u3001\u5236\u5ea6\u5982\u4f55\u53c2\u4e0e\u5851\u9020\u8fd9\u4e2a\u4e2a\u6848\u3002",
			"\u8fd9\u4e2a\u300c\u95ee\u9898\u300d\u5728\u4fdd\u62a4\u8fd9\u4e2a\u7cfb\u7edf\u91cc\u7684\u8c01\uff1f\u8bf7\u7528\u7cfb\u7edf\u73af\u5883\u900f\u955c\u5206\u6790\u3002"})),
			new SupervisionLens("\u2465", "\u5e73\u884c\u8fc7\u7a0b\u900f\u955c",
			"\u54a8\u8bbf\u52a8\u529b\u662f\u5426\u5728\u7763\u5bfc\u4e2d\u91cd\u6f14",
			CollectionsKt.listOf(new String[]{"\u8bf7\u7528\u5e73\u884c\u8fc7\u7a0b\u900f\u955c\uff1a\u6211\u548c\u6765\u8bbf\u8005\u4e4b\u95f4\u7684\u52a8\u529b\uff0c\u662f\u5426\u6b63\u5728\u6211\u548c\u4f60\u7684\u7763\u5bfc\u5bf9\u8bdd\u91cc\u91cd\u6f14\u3002",
			"\u8bf7\u7528\u5e73\u884c\u8fc7\u7a0b\u900f\u955c\uff1a\u6211\u73b0\u5728\u8ddf\u4f60\u8bf4\u8bdd\u7684\u65b9\u5f0f\uff0c\u50cf\u4e0d\u50cf\u6765\u8bbf\u8005\u8ddf\u6211\u8bf4\u8bdd\u7684\u65b9\u5f0f\uff1f"})),
			new SupervisionLens("\u2466", "\u610f\u4e49\u5efa\u6784\u900f\u955c",
			"\u5982\u4f55\u6982\u5ff5\u5316\u8fd9\u4e2a\u4e2a\u6848",
			CollectionsKt.listOf(new String[]{"\u8bf7\u7528\u610f\u4e49\u5efa\u6784\u900f\u955c\uff1a\u5e2e\u6211\u770b\u6e05\u6211\u662f\u5982\u4f55\u6982\u5ff5\u5316\u8fd9\u4e2a\u4e2a\u6848\u7684\u2014\u2014\u6211\u7684\u7406\u89e3\u6846\u67b6\u662f\u4ec0\u4e48\uff0c\u8fd8\u6709\u522b\u7684\u7406\u89e3\u65b9\u5f0f\u5417\u3002",
			"\u8bf7\u7528\u610f\u4e49\u5efa\u6784\u900f\u955c\uff1a\u5982\u679c\u6362\u4e00\u79cd\u7406\u8bba\u6846\u67b6\u770b\u8fd9\u4e2a\u4e2a\u6848\uff0c\u6545\u4e8b\u4f1a\u600e\u4e48\u8bb2\uff1f"}))});

	public final ConversationActivity activity;

	public final View supervisionContainer;
	public final View visitorBar;
	public final ImageView avatarImage;
	public final TextView nameText;
	public final TextView idText;
	public final TextView cacheInfoText;
	public final View dropdownLayout;
	public final EditText searchIdInput;
	public final VisitorAdapter visitorAdapter;

	public final VisitorViewModel viewModel;
	public final CallbackHandler listener;
	public final IdConsumer idConsumer;
	public final ClickHandler7 clickHandler;

	public PopupWindow dropdownPopup;
	public ImageView iconView;

	/**
	 * Set to -1 until a numeric visitor ID is bound. Any value of 0 or less blocks the record
	 * upload and allows auto-selection on the next list update.
	 */
	public long currentVisitorId;
	/**
	 * Replaced wholesale by each list update; the search box and the bar click read it.
	 */
	public List<? extends QuestionItem> visitorList;

	/**
	 * Epoch millis of the last refresh request. It starts at 0, so the first opening of the
	 * dropdown always refreshes.
	 */
	public long lastRefreshTime;

	/**
	 * The view supplies every child view; lifecycleOwner scopes the three observers registered at
	 * the end.
	 */
	public VisitorPanel(ConversationActivity activity, View view, VisitorViewModel viewModel,
		ConversationActivity lifecycleOwner, CallbackHandler listener, IdConsumer idConsumer, ClickHandler7 clickHandler) {
		super();
		this.activity = activity;
		this.viewModel = viewModel;
		this.listener = listener;
		this.idConsumer = idConsumer;
		this.clickHandler = clickHandler;
		supervisionContainer = view.findViewById(R.id.fl_ai_supervision);
		visitorBar = view.findViewById(R.id.mLlVisitorBar);
		avatarImage = view.findViewById(R.id.mIvSelAvatar);
		nameText = view.findViewById(R.id.mTvSelName);
		idText = view.findViewById(R.id.mTvSelId);
		cacheInfoText = view.findViewById(R.id.mTvCacheInfo);
		TextView arrowView = view.findViewById(R.id.mTvArrow);
		dropdownLayout = view.findViewById(R.id.mLlDropdown);
		searchIdInput = view.findViewById(R.id.mEtSearchId);
		RecyclerView visitorGrid = view.findViewById(R.id.mRvVisitorGrid);
		this.visitorAdapter = new VisitorAdapter(R.layout.ai_supervisor_visitor_item, new ArrayList<>());
		// Starts with no selected ID and an empty list so that the click handlers work before any
		// data arrives.
		visitorAdapter.selectedId = "";
		this.currentVisitorId = -1L;
		this.visitorList = EmptyItemList.INSTANCE;
		visitorGrid.setLayoutManager(new GridLayoutManager(activity, 4));
		visitorGrid.setAdapter(visitorAdapter);
		// A grid tap goes through bindVisitor, which also closes the dropdown.
		visitorAdapter.clickListener = (position, item) -> {
			bindVisitor(item);
		};
		// 绑定箭头图标
		Typeface iconFont = Typeface.createFromAsset(activity.getAssets(), activity.getResources().getString(R.string.icon_font_path));
		arrowView.setTypeface(iconFont);
		arrowView.setOnClickListener(v -> {
			// True when the dropdown is hidden right now, so this click opens it and shows the
			// other arrow glyph.
			boolean isVisible = dropdownLayout.getVisibility() == View.GONE;
			dropdownLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
			arrowView.setText(activity.getString(isVisible ? R.string.right_arrow : R.string.dropdown_arrow));

			if (isVisible) {
				long now = System.currentTimeMillis();
				// Refreshes at most once per 5000 ms of openings. For example, a refresh at 10000
				// followed by an opening at 13000 gives a gap of 3000, which is skipped, while an
				// opening at 15001 refreshes. The timestamp moves only when a refresh actually
				// runs.
				if (now - lastRefreshTime > 5000) {
					// Passes true to clickHandler only on opening, when the throttle allows.
					clickHandler.getClickHandler(true);
					lastRefreshTime = now;
				}
			}
		});
		visitorBar.setOnClickListener(v -> {
			// With no visitors loaded, a toast is shown and the dropdown stays shut.
			if (visitorList.isEmpty()) {
				ToastUtils.showLong(activity.getResources().getString(R.string.ai_supervisor_eights_toast));
			} else {
				// Reuses the arrow's toggle and throttle instead of duplicating them.
				arrowView.performClick();
			}
		});

		searchIdInput.setOnEditorActionListener((v, actionId, event) -> {
			// Every editor action pushes the trimmed text into the grid's selectedId, before the
			// action type is checked.
			String idString = ((EditText) v).getText().toString().trim();
			visitorAdapter.selectedId = idString;
			visitorAdapter.notifyDataSetChanged();
			// Only the search action is consumed; other actions return false so the default
			// handling still runs.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				// Empty input is consumed without binding anything, and the keyboard stays up.
				if (!TextUtils.isEmpty(idString)) {
					boolean found = false;
					Iterator iterator = visitorList.iterator();
					while (iterator.hasNext()) {
						QuestionItem item = (QuestionItem) iterator.next();
						// Exact string match on user ID; the first match wins.
						if (idString.equals(item.getUserId())) {
							found = true;
							bindVisitor(item);
							break;
						}
					}
					if (!found) {
						// An ID that is not in the list is bound with an empty name and avatar, so
						// the name shows the ID. A non-numeric ID leaves currentVisitorId at -1
						// and skips the upload.
						bindVisitorInfo(idString, "", "");
						// 8 is View.GONE.
						dropdownLayout.setVisibility(8);
					}
					ViewKt.hideKeyboard((View) v);
				}
				return true;
			} else {
				return false;
			}
		});

		viewModel.questionItems.observe(lifecycleOwner, new ObserverAdapter(list -> {
			List<QuestionItem> filtered = new ArrayList<>();
			for (Object obj : ((List<QuestionItem>) list)) {
				QuestionItem item = (QuestionItem) obj;
				// Keeps only items whose type is none of the three excluded types and whose user
				// ID is neither blank nor "0".
				if (((item.getType() != QuestionItem.TYPE_VISITOR) && (item.getType() != QuestionItem.TYPE_THINK) && (item.getType() != QuestionItem.TYPE_THINK_COMP) && (!StringsKt.isBlank(item.getUserId())) && (!StringsKt.equals(item.getUserId(), "0", true)))) {
					filtered.add(item);
				}
			}
			visitorList = filtered;
			visitorAdapter.setData(filtered);
			// Auto-selects only while no positive ID is bound. A later non-numeric binding resets
			// the ID to -1, so the next list update auto-selects again.
			if (!visitorList.isEmpty() && currentVisitorId <= 0L) {
				SharedPreferences prefs = activity.getSharedPreferences("ai_supervision", 0);
				// A missing key yields -1, which skips the search below.
				long lastId = prefs.getLong("last_visitor_id", -1L);
				// The first visitor is the fallback.
				QuestionItem target = visitorList.get(0);
				if (lastId > 0L) {
					QuestionItem item2 = null;
					for (Object obj : visitorList) {
						QuestionItem item = (QuestionItem) obj;
						// A non-numeric user ID never matches; the filter above only
						// excludes blank and "0".
						Long rowId = StringsKt.toLongOrNull(item.getUserId());
						if (rowId != null && rowId.longValue() == lastId) {
							item2 = item;
							break;
						}
					}
					// For example, if the saved ID is 42 and the list has "17" and "42", then "42"
					// is bound. If the saved ID is 99, "17" is bound.
					if (item2 != null) {
						target = item2;
					}
				}
				bindVisitor(target);
			}
			return Unit.INSTANCE;
		}));

		viewModel.errorMessage.observe(lifecycleOwner, new ObserverAdapter(errorMsg -> {
			String message = (String) errorMsg;
			// Skips null, blank and the literal text "null" in any letter case.
			if (message != null && !StringsKt.isBlank(message) && !StringsKt.equals(message, "null", true)) {
				ToastUtils.show(message);
				// Clearing the value keeps the same message from showing again when it is
				// delivered anew. The null delivery this triggers is skipped by the check above.
				viewModel.errorMessage.setValue(null);
			}
			return Unit.INSTANCE;
		}));

		viewModel.visitorInfo.observe(lifecycleOwner, new ObserverAdapter(pair -> {
			Pair<String, String> p = (Pair<String, String>) pair;
			Long visitorId = StringsKt.toLongOrNull((String) p.first);
			// A non-numeric ID is ignored.
			if (visitorId == null) return Unit.INSTANCE;
			// Binds with an empty avatar and, unlike bindVisitor, leaves the dropdown state alone.
			bindVisitorInfo((String) p.first, (String) p.second, "");
			return Unit.INSTANCE;
		}));
	}

	/**
	 * Shows exactly one of the two lists: 0 is View.VISIBLE and 8 is View.GONE.
	 */
	public static void toggleLensVariantList(View view, boolean showLens) {
		view.findViewById(R.id.mLlLensList).setVisibility(showLens ? 0 : 8);
		view.findViewById(R.id.mLlVariantList).setVisibility(!showLens ? 0 : 8);
	}

	public final View createDividerView() {

		float density = activity.getResources().getDisplayMetrics().density;
		View divider = new View(activity);
		// Full width (-1 is MATCH_PARENT) and 1 pixel tall; the height is not scaled by density.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, 1);
		divider.setLayoutParams(params);
		divider.setBackgroundColor(-1118482);
		return divider;
	}

	public final void bindVisitor(QuestionItem item) {
		String visitorId = item.getUserId();
		// A null user ID becomes "" so that the parsing and length checks in bindVisitorInfo do
		// not throw.
		bindVisitorInfo(visitorId == null ? "" : visitorId, item.getName(), item.getAvatar());
		dropdownLayout.setVisibility(8);
	}

	/**
	 * 收集已选通话记录（call_id、start_time、end_time、manual_content），
	 * 按 call_id 分组查询本地 chat 表，合并为 {@code chat_records} 数组。
	 */
	public static String buildCallRecordsJson(List records)
		throws Exception {
		// An empty list yields "{}", with no expert_id or user_id.
		if (records.isEmpty()) {
			return "{}";
		}
		// Expert and user IDs come from the first record only; the later records are not checked
		// against them.
		CallRecord2 first = (CallRecord2) records.get(0);
		long finalExpertId = first.getExpertId();
		long userId = first.getUserId();
		// An expert ID of 0 or less falls back to the logged-in user's ID.
		if (finalExpertId <= 0L) {
			finalExpertId = LoginSession.getInstance().getUserIdInt();
		}
		// Formats using the device's default locale and time zone.
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

		JSONObject json = new JSONObject();
		json.put("expert_id", finalExpertId);
		json.put("user_id", userId);

		// selected_call_records: 每条通话记录的基本信息 + manual_content
		JSONArray callRecordsArray = new JSONArray();
		for (Object obj : records) {
			CallRecord2 record = (CallRecord2) obj;
			JSONObject item = new JSONObject();
			item.put("call_id", TextUtils.isEmpty(record.getCallId()) ? "" : record.getCallId());
			// Times are stored in seconds and converted to milliseconds. For example, 90 becomes
			// 90000 ms. A value of 0 or less yields "".
			item.put("start_time", record.getStartTime() > 0L ? sdf.format(new Date(record.getStartTime() * 1000L)) : "");
			item.put("end_time", record.getEndTime() > 0L ? sdf.format(new Date(record.getEndTime() * 1000L)) : "");
			item.put("manual_content", TextUtils.isEmpty(record.getManualContent()) ? "" : record.getManualContent());
			callRecordsArray.put(item);
		}
		json.put("selected_call_records", callRecordsArray);

		// 查询所有 call_id 对应的本地 chat 记录，合并为 chat_records 数组
		ExpertChatRecordStore chatStore = ExpertChatRecordStore.getInstance();
		// Empty call IDs are left out of the query; duplicate IDs are passed as they are.
		List<String> callIds = new ArrayList<>();
		for (Object obj2 : records) {
			CallRecord2 record = (CallRecord2) obj2;
			if (!TextUtils.isEmpty(record.getCallId())) {
				callIds.add(record.getCallId());
			}
		}
		// Groups the chat rows by call ID, keeping the order in which findByCallIds returned them.
		Map<String, List<ChatRecord>> chatMap = new HashMap<>();
		for (Object obj3 : chatStore.findByCallIds(callIds)) {
			ChatRecord entity = (ChatRecord) obj3;
			if (!TextUtils.isEmpty(entity.getCallId())) {
				List<ChatRecord> list = chatMap.get(entity.getCallId());
				if (list == null) {
					list = new ArrayList<>();
					chatMap.put(entity.getCallId(), list);
				}
				list.add(entity);
			}
		}

		JSONArray chatRecordsArray = new JSONArray();
		// Walks the records again so that chat_records follow the order of the selected records. A
		// call ID that appears twice in records emits its chats twice.
		for (Object obj4 : records) {
			CallRecord2 record = (CallRecord2) obj4;
			if (TextUtils.isEmpty(record.getCallId())) {
				continue;
			}
			List<ChatRecord> entities = chatMap.get(record.getCallId());
			// Calls with no stored chat rows add nothing.
			if (entities == null) {
				continue;
			}
			for (Object obj5 : entities) {
				ChatRecord entity = (ChatRecord) obj5;
				JSONObject item = new JSONObject();
				// The chat row ID is written as a string.
				item.put("id", String.valueOf(entity.getId()));
				item.put("call_id", TextUtils.isEmpty(entity.getCallId()) ? "" : entity.getCallId());
				item.put("sender_id", entity.getSenderId());
				item.put("sender_role", entity.getSenderRole());
				item.put("content", TextUtils.isEmpty(entity.getContent()) ? "" : entity.getContent());
				chatRecordsArray.put(item);
			}
		}
		json.put("chat_records", chatRecordsArray);

		return json.toString();
	}

	/** 将访客信息绑定到头像栏 */
	public final void bindVisitorInfo(String visitorId, String visitorName, String avatar) {
		// Any non-numeric ID, including "", maps to -1.
		Long num = StringsKt.toLongOrNull(visitorId);
		long visitorLongId = num != null ? num.longValue() : -1L;
		currentVisitorId = visitorLongId;
		// Only positive IDs are saved as the last visitor, so an invalid pick never replaces a
		// saved one.
		if (visitorLongId > 0L) {
			SharedPreferences prefs = activity.getSharedPreferences("ai_supervision", 0);
			prefs.edit().putLong("last_visitor_id", visitorLongId).apply();
		}
		ImageLoadUtils.loadUserAvatar(avatarImage, avatar);
		// An empty or null name falls back to the ID text.
		String display = (visitorName == null || visitorName.length() == 0) ? visitorId : visitorName;
		nameText.setText(display);
		// The "ID:" prefix appears only when an ID is present.
		String idText_ = visitorId.length() > 0 ? "ID:".concat(visitorId) : "";
		idText.setText(idText_);
		cacheInfoText.setVisibility(8);
		visitorAdapter.selectedId = visitorId;
		visitorAdapter.notifyDataSetChanged();
		// The consumer receives 0 instead of a negative value. For example, "abc" parses to -1, so
		// 0 is passed.
		long callbackId = currentVisitorId > 0L ? visitorLongId : 0L;
		idConsumer.accept(callbackId);

		// 上报该访客的本地通话记录
		if (currentVisitorId <= 0L) return;
		long expertId;
		try {
			// Any failure while reading the session falls back to expert ID 0 for the lookup.
			expertId = LoginSession.getInstance().getUserIdInt();
		} catch (Exception e) {
			expertId = 0L;
		}
		// 查询该访客的所有通话记录
		List records = ExpertCallRecordManager.getInstance().getRecordsByExpertAndUser(expertId, visitorLongId);
		Collection coll = (Collection) records;
		// With no records, EmptyCaseTask is launched instead of an upload.
		if (coll == null || coll.isEmpty()) {
			// 没有通话记录
			BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmptyCaseTask(viewModel, null));
			return;
		}
		try {
			// Building the JSON can throw; in that case the error is logged and no upload task
			// starts.
			String callRecordsJson = buildCallRecordsJson(records);
			BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadCaseTask(visitorLongId, null, viewModel, callRecordsJson));
		} catch (Exception e) {
			ExecutorHolder.logError("uploadCase error", e);
		}
	}
}
