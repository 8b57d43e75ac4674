/*
 * The members keep no mutable state of their own: the only fields are the two markers, the shared
 * composable lambdas and the token constants, all fixed when the class loads. ShowContent records
 * a restart block so Compose can call it again with its original arguments. parseResponse returns
 * a failed request's error inside its result rather than throwing it.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.meizu.cloud.pushinternal.DebugLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Static functions of libraries that the shrinker had merged into ImageLoadUtils and CommonUtils,
 * moved here as they came: Compose's keyed content switch (ShowContent), its modifier elements
 * (wrapWith*) and font-weight style (classifyRange), Fast Android Networking's synchronous call
 * (parseResponse), the coroutine markers, Material 3's component tokens and slot lambdas, the
 * Meizu push SDK's stream copy (copyStream), and the attribute and text-range helpers. Their
 * callers are decompiled library copies too; like them, this file stays out of the build.
 */
public final class LibraryStatics {
    public static final NamedMarker REMOVED_TASK = new NamedMarker("REMOVED_TASK", 1);
    public static final NamedMarker CLOSED_EMPTY = new NamedMarker("CLOSED_EMPTY", 1);

    public static final void ShowContent(ContentState state, final Object renderer, int index, Object content, Composer composer, final int changedFlags) {
        ComposerImpl composerImpl = composer.startRestartGroup(1439843069);
        // Each parameter owns a three-bit slot, starting at bit 1, that is added on top of
        // changedFlags. Its low bit (0x2, 0x10, 0x80, 0x400) marks the parameter unchanged and the
        // next bit (0x4, 0x20, 0x100, 0x800) marks it changed.
        int dirty = changedFlags | (composerImpl.changed(state) ? 0x4 : 0x2) | (composerImpl.changed(renderer) ? 0x20 : 0x10) | (composerImpl.changedInt(index) ? 0x100 : 0x80) | (composerImpl.changed(content) ? 0x800 : 0x400);
        // The second argument is false only when every slot reads unchanged and bit 0 is clear.
        // With changedFlags 0 and nothing changed, dirty is 0x492, and 0x492 & 0x493 equals 0x492.
        // If only the index changed, dirty is 0x512, which masks to 0x412, so the content is
        // rendered.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 0x492)){
            ((ComposeRenderer) renderer).render(content, ComposableLambdas2.composableLambda(980966366, new ContentLambda(state, index, content), composerImpl), composerImpl, 0x30);
        }
        else{
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdate scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart block keeps the original changedFlags, not dirty, so a restarted call
            // recomputes the changed bits from its own comparisons.
            scopeUpdate.updateBlock = new ShowContentRestart(state, renderer, index, content, changedFlags);
        }

    }

    /**
     * Runs the request on the calling thread and picks an executor by requestType: 0 is plain, 1
     * downloads to a file and 2 sends a body. Exceptions come back as an error result with
     * errorCode 0.
     */
    public static ResponseResult parseResponse(HttpRequest request) {
        int requestType = request.requestType;
        ResponseType rawType = ResponseType.OK_HTTP_RESPONSE;
        HttpResponse response = null;
        switch (requestType){
            case 1:
                try {
                    HttpResponse downloadResponse = HttpRequestUtil.downloadToFile(request);
                    int code = downloadResponse.code;
                    // A download reports only success or failure. A status of 400 or more becomes
                    // an error filled by applyErrorBody. Anything lower, such as 304, returns the
                    // plain string success.
                    if (code >= 400) {
                        HttpError error = new HttpError(downloadResponse);
                        ErrorHelper.applyErrorBody(error, request, code);
                        return new ResponseResult<>(error);
                    }

                    return new ResponseResult<>("success");
                } catch (HttpError e) {
                    HttpError wrapped = new HttpError(e);
                    wrapped.errorCode = 0;
                    wrapped.errorDetail = wrapped.getMessage();
                    return new ResponseResult<>(wrapped);
                } catch (Exception e) {
                    HttpError error = new HttpError(e);
                    error.errorCode = 0;
                    return new ResponseResult<>(error);
                }

            case 2:
                try {
                    response = HttpRequestUtil.executeWithBody(request);
                    int code = response.code;
                    // The raw-response check comes before the status check, so a caller asking for
                    // the OkHttp response gets it even for a 404 and must read the code itself.
                    if (request.responseType == rawType) {
                        return new ResponseResult<>(response);
                    } else if (code >= 400) {
                        HttpError error = new HttpError(response);
                        ErrorHelper.applyErrorBody(error, request, code);
                        return new ResponseResult<>(error);
                    } else {
                        ResponseResult result = request.convert(response);
                        // getClass() on a null result throws NullPointerException, which the
                        // Exception branch below turns into an error result, so a converter's null
                        // never reaches the caller.
                        result.getClass();
                        return result;
                    }
                } catch (HttpError e) {
                    // Here the caught HttpError itself is reset and returned, whereas cases 0 and
                    // 1 wrap it in a new HttpError first.
                    e.errorCode = 0;
                    e.errorDetail = e.getMessage();
                    return new ResponseResult<>(e);
                } catch (Exception e) {
                    HttpError error = new HttpError(e);
                    error.errorCode = 0;
                    return new ResponseResult<>(error);
                } finally {
                    // This runs after every exit from case 2, including the raw return. It also
                    // runs when the executor threw, and then response is still null.
                    BackupUtils.closeResponseBody(response, request);
                }
            case 0:
                try {
                    response = HttpRequestUtil.executeRequest(request);
                    int code = response.code;
                    if (request.responseType == rawType) {
                        return new ResponseResult<>(response);
                    }

                    if (code >= 400) {
                        HttpError error = new HttpError(response);
                        ErrorHelper.applyErrorBody(error, request, code);
                        return new ResponseResult<>(error);
                    }

                    ResponseResult result = request.convert(response);
                    result.getClass();
                    return result;
                } catch (HttpError e) {
                    HttpError wrapped = new HttpError(e);
                    wrapped.errorCode = 0;
                    wrapped.errorDetail = wrapped.getMessage();
                    return new ResponseResult<>(wrapped);
                } catch (Exception e) {
                    HttpError error = new HttpError(e);
                    error.errorCode = 0;
                    return new ResponseResult<>(error);
                } finally {
                    BackupUtils.closeResponseBody(response, request);
                }
            default:
                // An unknown requestType yields an error with neither a response nor a cause.
                HttpError error = new HttpError();
                error.errorCode = 0;
                return new ResponseResult<>(error);
        }
    }

    /**
     * Each wrapWith helper returns what then gives for the node and a new element holding action;
     * the three differ only in the element class.
     */
    public static final ComposeNode wrapWithFirst(ComposeNode composeNode,final Function1 action) {
        return composeNode.then(new FirstWrapElement(action));
    }

    public static final ComposeNode wrapWithSecond(ComposeNode composeNode,final Function1 action) {
        return composeNode.then(new SecondWrapElement(action));
    }

    public static final ComposeNode wrapWithThird(ComposeNode composeNode,final Function1 action) {
        return composeNode.then(new ThirdWrapElement(action));
    }

    /**
     * Packs two flags into 0 to 3: bit 0 is set when threshold.value compares at or above BASE's
     * value, and bit 1 when mode is 1. For example, a value equal to BASE with mode 0 compares as
     * 0 and returns 1, while a lower value with mode 1 returns 2.
     */
    public static final int classifyRange(RangeThreshold threshold, int mode) {
        RangeThreshold base = RangeThreshold.BASE;
        boolean atOrAboveBase = NumberCompare.compare(threshold.value, base.value) >= 0;
        boolean isModeOne = mode == 1;
        if (isModeOne && atOrAboveBase) {
            return 3;
        } else if (atOrAboveBase) {
            return 1;
        } else {
            return isModeOne ? 2 : 0;
        }
    }

  /**
   * These composable lambdas are built once and shared, and their integer keys identify each
   * group.
   */
  public static final ComposableLambda3 leadingContent =
      new ComposableLambda3(
          new LeadingContentLambda(), -910274334, false);
  public static final ComposableLambda3 trailingContent =
      new ComposableLambda3(
          new TrailingContentLambda(), 891861536, false);
  public static final ComposableLambda3 buttonContent =
      new ComposableLambda3(
          new ButtonContentLambda(), 141025483, false);
  public static final ComposableLambda3 iconContent =
      new ComposableLambda3(
          new IconContentLambda(), 1121776265, false);
  public static final ComposableLambda3 textContent =
      new ComposableLambda3(
          new TextContentLambda(0), 2013768515, false);
  /**
   * Each token constant is the enum entry itself, so it compares equal to that entry by identity.
   */
  public static final ColorSchemeKey primaryColor =
      ColorSchemeKey.Primary;
  public static final TypographyKey labelTypography =
      TypographyKey.LabelLarge;
  public static final ShapeKey extraLargeShape =
      ShapeKey.CornerExtraLarge;
  public static final ColorSchemeKey onSurfaceColor =
      ColorSchemeKey.OnSurface;
  public static final TypographyKey headlineTypography =
      TypographyKey.HeadlineSmall;
  public static final ColorSchemeKey onSurfaceVariantColor =
      ColorSchemeKey.OnSurfaceVariant;
  public static final TypographyKey bodyTypography =
      TypographyKey.BodyMedium;
  public static final ColorSchemeKey secondaryColor =
      ColorSchemeKey.Secondary;

  /**
   * Copies the whole stream and returns the byte count. After an I/O error it returns the count
   * copied so far, and both streams are always closed.
   */
  public static int copyStream(InputStream in, FileOutputStream fileOutputStream) {
    int sum = 0;
    // read may fill less than the whole 8192-byte buffer, so only count bytes are written and
    // added to sum.
    byte[] data = new byte[8192];
    int count;
    BufferedInputStream bis = new BufferedInputStream(in, 8192);
    BufferedOutputStream out = new BufferedOutputStream(fileOutputStream, 8192);
    try {
      while ((count = bis.read(data, 0, 8192)) != -1) {
        out.write(data, 0, count);
        sum += count;
      }
      // Flushing inside the try logs a flush failure the same way as a read or write failure.
      out.flush();
    } catch (IOException e) {

      DebugLogger.e("ZipExtractTask", "Extracted IOException:" + e.toString());
    } finally {
      // Each close has its own try, so a failing output close still lets the input close. Closing
      // a buffered wrapper also closes the stream it wraps, which is how both caller streams get
      // closed.
      try {
        out.close();
      } catch (IOException e) {

        DebugLogger.e("ZipExtractTask", ("out.close() IOException e=" + e.toString()));
      }

      try {
        bis.close();
      } catch (IOException e) {

        DebugLogger.e("ZipExtractTask", ("in.close() IOException e=" + e.toString()));
      }
    }

    // sum is an int, so a copy longer than Integer.MAX_VALUE bytes wraps the returned count.
    return sum;
  }

  public static Drawable getDrawableFromAttr(Context context, TypedArray attrs, int index) {
    // A resource id of 0 means the attribute is absent, so null is returned.
    int resourceId = attrs.getResourceId(index, 0);
    if (resourceId == 0) {
      return null;
    }
    return context.getDrawable(resourceId);
  }

  /**
   * Lazily creates the holder's text state on first use and stores it, so later calls return the
   * same instance.
   */
  public static TextState ensureTextState(TextStateHolder textView) {
    TextState state = textView.textState;
    if (state == null) {
      state = new TextState();
      textView.textState = state;
    }

    return state;
  }

  public static AbstractItemDecorator elevatedButtonColors(TypedArray attrs, int index) {
    // The default -2 marks an unset attribute and is reported. An explicit -1 means no decorator,
    // and values 0–8 select the shared instances.
    switch (attrs.getInt(index, -2)) {
      case -1:
        return null;
      case 0:
        return FirstItemDecorator.INSTANCE;
      case 1:
        return SecondItemDecorator.INSTANCE;
      case 2:
        return ThirdItemDecorator.INSTANCE;
      case 3:
        return FourthItemDecorator.INSTANCE;
      case 4:
        return FifthItemDecorator.INSTANCE;
      case 5:
        return SixthItemDecorator.INSTANCE;
      case 6:
        return SeventhItemDecorator.INSTANCE;
      case 7:
        return EighthItemDecorator.INSTANCE;
      case 8:
        return NinthItemDecorator.INSTANCE;
      // Any value outside -1 to 8 lands here, not only the -2 default; for example, 9 is reported
      // the same way as an unset attribute.
      default:
        ErrorReporter.report("XML attribute not specified!");
        return null;
    }
  }

  /**
   * Scans the ranges in order and returns true at the first whose item is a MatchItem and which
   * RangeUtils.intersects with 0 to the text's length. Ranges of other item types are skipped, and
   * a null list or no match gives false.
   */
  public static final boolean containsMatchingRange(SearchResult annotatedString) {
    int length = annotatedString.text.length();
    List list = annotatedString.ranges;
    if (list != null) {
      int size = list.size();
      for (int i = 0; i < size; ++i) {
        SearchResult.Range range = (SearchResult.Range) list.get(i);
        if (range.item instanceof MatchItem) {
          if (RangeUtils.intersects(0, length, range.start, range.end)) {

            return true;
          }
        }
      }
    }
    return false;
  }
}
