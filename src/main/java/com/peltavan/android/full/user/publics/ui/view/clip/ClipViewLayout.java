/*
 * Shows a bitmap in a matrix-scaled ImageView under a dark mask with a clear frame, and maps that
 * frame back to a crop of the bitmap. onSizeChanged computes the frame from the view size and tag,
 * and fitImage sets the matrix so the image covers it. setImageSrc decodes a downsampled bitmap
 * and fits it too, so either order ends fitted. Drags and pinches post onto one shared matrix,
 * which getClippedBitmap inverts.
 */
package com.peltavan.android.full.user.publics.ui.view.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * The crop view of ClipImageActivity: the image, which the user moves and zooms, under a mask
 * with a clear frame; getClippedBitmap returns what lies in the frame. The view's tag picks the
 * frame: "1" a square (avatars), "2" a 16:9 band (covers), any other a 3:4 portrait (photos).
 */
public class ClipViewLayout extends FrameLayout {
    private final ImageView imageView;
    /**
     * Maps bitmap pixels to view pixels; gestures add to it, and fitImage starts it afresh.
     */
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private float lastX;
    private float lastY;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' focus point, which stays put. Each factor is posted
                // onto the current matrix, so the steps of a pinch multiply.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    /** Height over width of the frame, from the view's tag. */
    private float frameRatio() {
        Object tag = getTag();
        if ("1".equals(tag)) {
            return 1f;
        }
        if ("2".equals(tag)) {
            return 9f / 16f;
        }
        return 4f / 3f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame keeps a 5% margin of the width. Example: w 1080, h 1000, portrait: fw 972
        // gives fh 1296, above 892. So fh becomes 892 and fw 892/(4/3) = 669.
        float margin = w * 0.05f;
        float fw = w - 2 * margin;
        float fh = fw * frameRatio();
        if (fh > h - 2 * margin) {
            fh = h - 2 * margin;
            fw = fh / frameRatio();
        }
        // Centred in the view.
        frame.set((w - fw) / 2f, (h - fh) / 2f, (w + fw) / 2f, (h + fh) / 2f);
        // Refitting on every size change drops any zoom and pan the user made.
        fitImage();
    }

    /** Loads the image of a content or file URI, scaled down to at most 2048 pixels a side. */
    public void setImageSrc(Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the image size and decodes no pixels.
            bounds.inJustDecodeBounds = true;
            // The first decode uses up its stream, so the second pass opens the URI again.
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            int longest = Math.max(bounds.outWidth, bounds.outHeight);
            options.inSampleSize = 1;
            // Halves until the longest side is at most 2048. A 5000 by 3000 image stops at 4,
            // since 5000/2 = 2500 is still too big and 5000/4 = 1250 is not.
            while (longest / options.inSampleSize > 2048) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            // Any failure leaves no image; fitImage then does nothing and the view is empty.
            bitmap = null;
        }
        imageView.setImageBitmap(bitmap);
        fitImage();
    }

    /** Scales the image to cover the frame and centres it on the frame. */
    private void fitImage() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // The larger ratio covers the frame and overflows on one axis. A 2000 by 1000 bitmap in a
        // 972 square frame takes max(0.486, 0.972) = 0.972, giving 1944 by 972.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2f, frame.centerY() - bitmap.getHeight() * scale / 2f);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so it can track fingers going down and up.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Claiming the down is what brings the rest of the gesture to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch in progress, so a pinch doesn't also drag
                // the image.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    imageView.setImageMatrix(matrix);
                }
                // Updated even when not panning, so the first one-finger move after a pinch starts
                // from the current spot instead of jumping.
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Follows a finger that stays down (index 1 if index 0 lifts, else index 0), so
                // the pan doesn't jump to the lifted finger's spot.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The mask is drawn after the children so it lies over the image; the four strips meet at
        // the frame without overlap.
        super.dispatchDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        canvas.drawRect(frame, framePaint);
    }

    /** The part of the image inside the frame, at the image's own resolution; null without an image. */
    public Bitmap getClippedBitmap() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        // A matrix scaled to zero has no inverse.
        if (!matrix.invert(inverse)) {
            return null;
        }
        RectF source = new RectF(frame);
        // Maps the frame into bitmap pixels: at scale 0.972, a 972-wide frame covers 1000 bitmap
        // pixels.
        inverse.mapRect(source);
        Rect crop = new Rect();
        source.round(crop);
        // Clips the crop to the bitmap, so a frame partly off the image gives a smaller crop and
        // one fully off gives null.
        if (!crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }
}
