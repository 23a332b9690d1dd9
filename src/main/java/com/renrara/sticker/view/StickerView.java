/*
 * Holds one bitmap and a Matrix that maps its pixels into the view, and in edit mode draws it with
 * a border and three corner icons. The matrix is set once both the bitmap and the view size are
 * known. Touches then translate it, or scale and rotate it about the sticker's centre. Hit tests
 * map points through the matrix or its inverse. A down event picks the mode from what it lands on,
 * and later moves apply that mode until up or cancel.
 */
package com.renrara.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.renrara.sticker.R;

/**
 * One sticker over the whole collage. In edit mode it shows a border and, at its corners, the
 * icons to delete, flip and resize it. A touch outside the sticker is left to the views below.
 */
public class StickerView extends View {

	private static final int MODE_NONE = 0;
	private static final int MODE_MOVE = 1;
	private static final int MODE_RESIZE = 2;

	private final Bitmap deleteIcon;
	private final Bitmap flipIcon;
	private final Bitmap resizeIcon;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	private Bitmap bitmap;
	/**
	 * The width that the sticker art is made for: the sticker first shows at its size times the
	 * view's width over this.
	 */
	private int frameWidth;
	/**
	 * Stays true after the first placement so later size changes keep the user's moves; setBitmap
	 * clears it.
	 */
	private boolean isPlaced;
	/**
	 * Maps bitmap pixels to view pixels; corners, hit tests and drawing all go through it.
	 */
	private final Matrix matrix = new Matrix();
	/**
	 * The sticker shows mirrored; its icons keep their places, so the mirroring is left out of
	 * matrix.
	 */
	private boolean isFlipped;
	private boolean isInEdit;
	private OperationListener operationListener;

	private int touchMode = MODE_NONE;
	private float lastX;
	private float lastY;

	/**
	 * onEdit is called when a sticker that is not in edit mode is touched, and onDeleteClick when
	 * its delete icon is hit.
	 */
	public interface OperationListener {
		void onDeleteClick();

		void onEdit(StickerView stickerView);
	}

	public StickerView(Context context) {
		super(context);
		deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_delete);
		flipIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_flip);
		resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_resize);
		borderPaint.setColor(getResources().getColor(R.color.red_e73a3d, null));
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setBitmap(Bitmap bitmap, int frameWidth) {
		this.bitmap = bitmap;
		this.frameWidth = frameWidth;
		isPlaced = false;
		placeIfSized();
		invalidate();
	}

	public void setInEdit(boolean isInEdit) {
		this.isInEdit = isInEdit;
		invalidate();
	}

	public void setOperationListener(OperationListener operationListener) {
		this.operationListener = operationListener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		placeIfSized();
	}

	/**
	 * Centres the sticker at its first size once the view has one.
	 */
	private void placeIfSized() {
		// Called from both setBitmap and onSizeChanged, so placement happens when the later of the
		// two arrives, and only once.
		if (isPlaced || bitmap == null || getWidth() == 0) {
			return;
		}
		// A 1080 wide view with frameWidth 720 gives scale 1.5, so a 200 x 100 bitmap shows at 300
		// x 150, at x = (1080 - 300) / 2 = 390.
		float scale = (float) getWidth() / frameWidth;
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
				(getHeight() - bitmap.getHeight() * scale) / 2);
		isPlaced = true;
	}

	/**
	 * The sticker's corners in the view, clockwise from its top left.
	 */
	private float[] corners() {
		// The values are x, y pairs for top left, top right, bottom right and bottom left, in
		// bitmap pixels before mapping.
		float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0,
				bitmap.getHeight()};
		matrix.mapPoints(points);
		return points;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) {
			return;
		}
		// The mirror goes on a copy, so matrix, corners and hit tests stay unflipped.
		Matrix shown = new Matrix(matrix);
		if (isFlipped) {
			// Mirrors about the bitmap's own centre before the matrix applies, so the sticker
			// flips in place.
			shown.preScale(-1, 1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
		}
		canvas.drawBitmap(bitmap, shown, bitmapPaint);
		if (isInEdit) {
			float[] corners = corners();
			Path border = new Path();
			border.moveTo(corners[0], corners[1]);
			for (int i = 2; i < corners.length; i += 2) {
				border.lineTo(corners[i], corners[i + 1]);
			}
			border.close();
			canvas.drawPath(border, borderPaint);
			// Delete sits on the top left corner, flip on the top right and resize on the bottom
			// right.
			drawIcon(canvas, deleteIcon, corners[0], corners[1]);
			drawIcon(canvas, flipIcon, corners[2], corners[3]);
			drawIcon(canvas, resizeIcon, corners[4], corners[5]);
		}
	}

	private void drawIcon(Canvas canvas, Bitmap icon, float centreX, float centreY) {
		canvas.drawBitmap(icon, centreX - icon.getWidth() / 2f, centreY - icon.getHeight() / 2f, null);
	}

	private static boolean isOnIcon(Bitmap icon, float centreX, float centreY, float x, float y) {
		// The hit area is an icon-sized box centred on the corner, whatever the sticker's
		// rotation.
		return Math.abs(x - centreX) <= icon.getWidth() / 2f && Math.abs(y - centreY) <= icon.getHeight() / 2f;
	}

	private boolean isOnSticker(float x, float y) {
		Matrix inverse = new Matrix();
		// Mapping the touch back into bitmap pixels turns a test on a rotated, scaled sticker into
		// a plain rectangle test.
		matrix.invert(inverse);
		float[] point = {x, y};
		inverse.mapPoints(point);
		return point[0] >= 0 && point[0] <= bitmap.getWidth() && point[1] >= 0
				&& point[1] <= bitmap.getHeight();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				float[] corners = corners();
				// Icons are checked before the body because part of each icon lies over the
				// sticker.
				if (isInEdit && isOnIcon(deleteIcon, corners[0], corners[1], x, y)) {
					operationListener.onDeleteClick();
					return true;
				}
				if (isInEdit && isOnIcon(flipIcon, corners[2], corners[3], x, y)) {
					isFlipped = !isFlipped;
					invalidate();
					return true;
				}
				if (isInEdit && isOnIcon(resizeIcon, corners[4], corners[5], x, y)) {
					touchMode = MODE_RESIZE;
				} else if (isOnSticker(x, y)) {
					if (!isInEdit) {
						operationListener.onEdit(this);
					}
					touchMode = MODE_MOVE;
				} else {
					// A down outside the sticker returns false so the views beneath get this
					// gesture.
					return false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchMode == MODE_MOVE) {
					matrix.postTranslate(x - lastX, y - lastY);
				} else if (touchMode == MODE_RESIZE) {
					// scale and rotate about the centre, so that the resize icon follows the finger
					float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
					matrix.mapPoints(centre);
					float scale = (float) (Math.hypot(x - centre[0], y - centre[1])
							/ Math.hypot(lastX - centre[0], lastY - centre[1]));
					double degrees = Math.toDegrees(Math.atan2(y - centre[1], x - centre[0])
							- Math.atan2(lastY - centre[1], lastX - centre[0]));
					matrix.postScale(scale, scale, centre[0], centre[1]);
					matrix.postRotate((float) degrees, centre[0], centre[1]);
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				touchMode = MODE_NONE;
				break;
			default:
				break;
		}
		// The down point is stored too, so the first move measures from it.
		lastX = x;
		lastY = y;
		return true;
	}
}
