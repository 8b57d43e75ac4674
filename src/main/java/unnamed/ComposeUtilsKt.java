/*
 * Collection of static helpers. They walk the view tree to find where Compose-related tags end,
 * pack key modifiers into bit flags, turn null strings into empty ones, range-check text offset
 * mappings, and close resources while keeping the first exception. findComposeRoot is built on
 * findNearestTagDepth and getComposeViewContext, and transformText is built on the two range
 * checks.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import com.peltavan.android.full.user.R;

import java.io.Closeable;
import java.lang.ref.WeakReference;

public final class ComposeUtilsKt {

    public static final StackTraceElement[] emptyTrace = new StackTraceElement[0];
    public static final StackTraceElement[] emptyTraceCopy = new StackTraceElement[0];
    public static final String[] userFieldNames = {"USER_ID", "USER_CREDIT", "USER_MOBILE", "USER_F_ID", "USER_NICKNAME", "USER_SMS_CHECKED", "USER_FACE_JPG", "USER_MONEY", "USER_UPTIME", "USER_GIFT_AMOUNT", "USER_ANSWER_TEL", "USER_MONEY_END_TIME", "USER_GIFT_AMOUNT_END_TIME", "USER_PUBLIC_PASSWORD", "USER_SHARE_URL", "USER_SHARE_MSG", "USER_SHARE_IMG", "USER_SHARE_SHOW", "USER_ENABLE_PAY", "USER_ZAN_COUNT", "USER_VIP", "USER_BLACK_LIST_COUNT", "USER_JINFATIE", "USER_JINSILIAO", "USER_SHARE_CLICK", "USER_QUESTION_COUNT", "USER_BAND_QQ", "USER_BAND_WEIBO", "USER_FANS", "USER_IS_LISTENER", "USER_IS_BAND_WEI_XIN", "USER_IMGS", "USER_AUTH_IMGS", "USER_SEX", "USER_AGE", "USER_BIRTHDAY", "USER_ENABLE", "USER_RATE", "USER_DISCOUNT", "USER_AUTH", "USER_REFRESH_INTERVAL", "USER_SPECIALTY", "USER_SUMMARY", "USER_ENABLE_SMS", "USER_COMPANY", "USER_DETAILS", "USER_TITLE", "USER_XING_XIANG_JPG", "USER_FREE_ANSWER", "USER_WARN", "USER_PROVINCE", "USER_CITY", "USER_CALL_HOURS", "USER_AVG_MONEY", "USER_ADD_ORDER", "USER_GOOD_NUMS", "USER_MIDDEL_NUMS", "USER_BAD_NUMS", "USER_AVGS_CORE", "USER_SERVICE_NUM", "USER_ORDER_WEIGHT", "USER_ANSWER_WEIGHT", "USER_LONG_NUM", "USER_ALL_VIEW", "USER_DAY_VIEW", "USER_ARTICLE_NUM", "USER_TODAY_MONEY", "USER_MONTH_MONEY", "USER_WORK_JPG", "USER_WORK_JPG_1", "USER_WORK_JPG_2", "USER_WORK_JPG_3", "USER_BANK_NAME", "USER_BANK_BRANCH", "USER_BANK_NUMBER", "USER_EXPERT_NAME", "USER_XIE_YI_ID", "USER_ENABLE_MSG_COUNT", "USER_WEI_XIN", "USER_QQ", "USER_CARD_NUM", "USER_XIN_JIA_BI", "USER_GE_AN_BI", "USER_AVG_HOUSE_MONEY", "USER_EXPERT_REAL_NAME", "USER_EXPERT_REAL_CARD_ID", "USER_LISTENER_AUTH_IMG_1", "USER_LISTENER_AUTH_IMG_2", "USER_LISTENER_AUTH_IMG_3", "USER_LISTENER_CN_IMG", "USER_LISTENER_APP_STORE_IMG", "USER_LISTENER_ZS_IMG", "USER_LISTENER_ALIPAY_NUMBER", "USER_LISTENER_ADDRESS", "USER_LISTENER_CERTIFICATE_NUM", "USER_IS_PUSH", "USER_TENCENT_SDK_APP_ID", "USER_IM_REPLY", "USER_IM_REPLY_TIME", "USER_IM_REPLY_WEIGHT", "USER_IS_HARASS", "USER_INVISIBLE", "USER_REST_REMAINING_SECONDS", "USER_REST_TIME_DESCRIPTION", "USER_REST_TIME_NAME", "USER_XIN_NENG", "USER_PENDING_ORDER_COUNT", "USER_ACTIVE_ORDER_COUNT", "USER_TYPE"};
    /**
     * Shared empty range at offset 0.
     */
    public static final TextSpanRange emptyTextRange = new TextSpanRange(0, 0);

    /**
     * Walks up from {@code view} and returns the depth of the topmost ancestor carrying the same
     * tag as the nearest tagged one, or {@link Integer#MAX_VALUE} when none is tagged.
     */
    public static final int findNearestTagDepth(int tagId, View view) {
        int minDepth = Integer.MAX_VALUE;
        int depth = 0;
        Object found = null;
        View view2 = view;
        while (view2 != null) {
            Object foundTag = view2.getTag(tagId);
            if (foundTag != null) {
                if (found == null) {
                    found = foundTag;
                } else if (!foundTag.equals(found)) {
                    // A differing tag stops the walk, so the result stays at the last matching
                    // view below it; untagged views in between do not stop it. For example,
                    // untagged at depth 0, tag A at 1, untagged at 2, tag A at 3 and tag B at 4
                    // gives 3.
                    break;
                }
                minDepth = depth;
            }
            depth++;
            ViewParent parent = ViewParentUtils.getParentOf(view2);
            view2 = null;
            if (parent instanceof View) {
                view2 = (View) parent;
            }
        }
        return minDepth;
    }

    /**
     * Returns an empty string instead of null when the session has no user id.
     */
    public static final String getUserId() {
        String userId = LoginSession.getInstance().getUserId();
        return userId == null ? "" : userId;
    }

    /**
     * A detached view is returned unchanged. Otherwise the walk goes up until it reaches the
     * shallower of the lifecycle-owner and saved-state-owner tag depths, or a view with a live
     * compose context, whichever comes first.
     */
    public static final View findComposeRoot(View view) {
        if (!view.isAttachedToWindow()) {
            return view;
        }
        // When neither tag is found, both depths are Integer.MAX_VALUE, so the depth check below
        // never matches and only a compose context or the top of the tree ends the walk.
        int minDepth = Math.min(findNearestTagDepth(R.id.view_tree_lifecycle_owner, view), findNearestTagDepth(R.id.view_tree_saved_state_registry_owner, view));
        int depth = 0;
        View previous = view;
        View beforePrevious = view;
        View found = view;
        while (found != null) {
            if (depth == minDepth) {
                // At the tag depth, the view is returned only if its parent is a ViewGroup;
                // otherwise the child one level below it is returned.
                if (!(found.getParent() instanceof ViewGroup)) {
                    return previous;
                }
                return found;
            } else if (getComposeViewContext(found) != null) {
                return found;
            } else {
                depth++;
                ViewParent parent = ViewParentUtils.getParentOf(found);
                View next = parent instanceof View ? (View) parent : null;
                beforePrevious = previous;
                previous = found;
                found = next;
            }
        }
        // When the walk runs past the root, previous is the root and beforePrevious is the child
        // directly under it. For example, the chain view, A, root returns A.
        return beforePrevious;
    }

    /**
     * The tag holds a WeakReference. The method returns null when the tag is missing, holds
     * another type, or its referent has been collected.
     */
    public static final ComposeNode getComposeViewContext(View view) {
        WeakReference weakReference;
        Object foundTag = view.getTag(R.id.androidx_compose_ui_view_compose_view_context);
        if (foundTag instanceof WeakReference) {
            weakReference = (WeakReference) foundTag;
        } else {
            weakReference = null;
        }
        if (weakReference != null) {
            return (ComposeNode) weakReference.get();
        }
        return null;
    }

    /**
     * The bits are Alt 1, Ctrl 2, Meta 4 and Shift 8, so Ctrl+Shift gives 10.
     */
    public static final int getKeyModifiers(KeyEvent keyEvent) {
        return (keyEvent.isAltPressed() ? 1 : 0) | 0 | (keyEvent.isCtrlPressed() ? 2 : 0) | (keyEvent.isMetaPressed() ? 4 : 0) | (keyEvent.isShiftPressed() ? 8 : 0);
    }

    /**
     * Input type 0 is InputType.TYPE_NULL, so this returns false only for a field with no input
     * type set.
     */
    public static boolean hasInputType(EditText editText) {
        return editText.getInputType() != 0;
    }

    /**
     * Returns the id of the given object, or an empty string when the object or its id is null.
     */
    public static final String textOrEmpty(ActionTarget2 question) {
        String text;
        if (question != null) {
            text = question.getId();
        } else {
            text = null;
        }
        return text == null ? "" : text;
    }

    /**
     * i is the mapped offset, i2 the upper bound it must not exceed, and i3 the source offset
     * shown in the message. Any i outside [0, i2] is reported through throwIllegalState.
     */
    public static final void checkOriginalToTransformed(int i, int i2, int i3) {
        boolean z = true;
        if (!(i >= 0 && i <= i2)) {
            z = false;
        }
        if (!z) {
            PreconditionsKt2.throwIllegalState(MessageBuilder.build("OffsetMapping.originalToTransformed returned invalid mapping: ", i3, " -> ", i, " is not in range of transformed text [0, ").append(i2).append(']').toString());
        }
    }

    public static final void checkTransformedToOriginal(int i, int i2, int i3) {
        boolean z = true;
        if (!(i >= 0 && i <= i2)) {
            z = false;
        }
        if (!z) {
            PreconditionsKt2.throwIllegalState(MessageBuilder.build("OffsetMapping.transformedToOriginal returned invalid mapping: ", i3, " -> ", i, " is not in range of original text [0, ").append(i2).append(']').toString());
        }
    }

    public static final OffsetMapper asOffsetMapper(MappingSource mappingSource) {
        return new SourceOffsetMapper(mappingSource);
    }

    /**
     * Checks at most the first 100 offsets plus the end offset in each direction against the
     * text's length. It then returns the search result with a collapsed range at the text's end;
     * for "hello" that range is (5, 5).
     */
    public static final MappedText transformText(TextTransformation transformation, SearchResult searchResult) {
        int originalLength = searchResult.text.length();
        String transformedText = searchResult.text;
        int transformedLength = transformedText.length();
        int range = Math.min(originalLength, 100);
        for (int i = 0; i < range; i++) {
            checkOriginalToTransformed(i, transformedLength, i);
        }
        checkOriginalToTransformed(originalLength, transformedLength, originalLength);
        int min = Math.min(transformedLength, 100);
        for (int i2 = 0; i2 < min; i2++) {
            checkTransformedToOriginal(i2, originalLength, i2);
        }
        checkTransformedToOriginal(transformedLength, originalLength, transformedLength);
        return new MappedText(searchResult, new TextSpanRange(transformedText.length(), transformedText.length()));
    }

    /**
     * The cast to T is erased, so a checked Throwable is thrown without a throws clause. The
     * declared return type lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }

    /**
     * A null closeable does nothing. With no earlier failure, an error from close propagates. With
     * an earlier failure th, an error from close is attached to th as suppressed and is not
     * thrown.
     */
    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable == null) {
                return;
            }
            if (th == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable th2) {
                ExpertSoapReportColumns.addSuppressed(th, th2);
            }
        } catch (Throwable undeclared) {
            // Any Throwable from the steps above, including a checked IOException from close, is
            // rethrown unchanged.
            throw rethrow(undeclared);
        }
    }
}
