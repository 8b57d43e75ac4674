package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.meizu.cloud.pushinternal.DebugLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class CommonUtils {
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
  public static
  int copyStream(InputStream in, FileOutputStream fileOutputStream) {
    int sum = 0;
    byte[] data = new byte[8192];
    int count;
    BufferedInputStream bis = new BufferedInputStream(in, 8192);
    BufferedOutputStream out = new BufferedOutputStream(fileOutputStream, 8192);
    try {
      while ((count = bis.read(data, 0, 8192)) != -1) {
        out.write(data, 0, count);
        sum += count;
      }
      out.flush();
    } catch (IOException e) {

      DebugLogger.e("ZipExtractTask", "Extracted IOException:" + e.toString());
    } finally {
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

  public static

  AbstractItemDecorator elevatedButtonColors(TypedArray attrs, int index) {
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
      default:
        ErrorReporter.report("XML attribute not specified!");
        return null;
    }
  }

  public static void openMarketForApp() {

    try {
      String value;
      // Picks the vendor app store by ROM. Unrecognised ROMs fall back to the Tencent store.
      if (RomUtils.isHuawei() || RomUtils.isHonor() || RomUtils.check("EMUI")) {
        value = "com.huawei.appmarket";
      } else {
        if (RomUtils.check("MIUI")) {
          value = "com.xiaomi.market";
        } else {
          if (RomUtils.check("VIVO")) {
            value = "com.bbk.appstore";
          } else {
            if (RomUtils.check("OPPO")) {
              value = "com.oppo.market";
            } else {
              if (RomUtils.check("FLYME")) {
                value = "com.meizu.mstore";
              } else {
                value = "com.tencent.android.qqdownloader";
              }
            }
          }
        }
      }
      if (!TextUtils.isEmpty("com.example.userapp")) {
        Uri uri = Uri.parse("market://details?id=com.example.userapp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!TextUtils.isEmpty(value)) {
          intent.setPackage(value);
        }

        // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the application
        // context.
        intent.addFlags(268435456);
        App.instance.startActivity(intent);

      }
    } catch (Exception e) {
      // If the vendor store cannot be opened, the Tencent store is tried next. If that also fails,
      // a toast is shown.
      try {
        if (!TextUtils.isEmpty("com.example.userapp")) {
          Uri uri = Uri.parse("market://details?id=com.example.userapp");
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          String value = "com.tencent.android.qqdownloader";
          if (!TextUtils.isEmpty(value)) {
            intent.setPackage(value);
          }

          intent.addFlags(268435456);
          App.instance.startActivity(intent);

        }
      } catch (Exception e2) {
        e2.printStackTrace();
        ToastHelper.show(R.string.mine_tip);
      }
    }
  }

  /**
   * True when any range tagged with MatchItem intersects the whole text [0, length). A null range
   * list gives false.
   */
  public static
  final boolean containsMatchingRange(SearchResult annotatedString) {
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
