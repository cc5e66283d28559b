/*
 * Shows an integer as a row of fixed-size digit images, zero-padded to the width given at
 * construction, all cut from one sprite strip in the assets. Each digit is selected by shifting
 * the strip with an image matrix, and the ImageViews are cached and reused across calls.
 */
package com.tencent.ads.v2.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.utility.Utils;

import java.util.ArrayList;

public class LCDDigits extends LinearLayout {
	/**
	 * Width of one digit cell in pixels, and also the horizontal step between glyphs in the
	 * sprite, so digit d sits d cells to the right.
	 */
	public final static float BITMAP_DIGIT_WIDTH  = 10f * AdCoreUtils.sDensity;
	public final static float BITMAT_DIGIT_HEIGHT = 15f * AdCoreUtils.sDensity;
	
	public final static float EXTRA_PADDING_DIP = 1.5F;
	
	private final String formatPattern;
	
	private final ArrayList<ImageView> digitImageViewList = new ArrayList<ImageView>();  
	
	public LCDDigits(Context context, int decimalWidth) {
		super(context);
		
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
		
		// For a width of 3 this yields "%03d", so 7 shows as 007; a value with more digits is not
		// cut and gets extra views.
		formatPattern = String.format("%%0%dd", decimalWidth);
		
		setDigitValue(0);
	}

	public void setDigitValue(int value) {
		// Removing all views detaches the cached ImageViews, so each one is re-added below in
		// digit order.
		this.removeAllViews();
		String valueString = String.format(formatPattern, value);
		
		// 密度是动态的，所以用除法
		float scaleRatio = AdCoreUtils.sDensity / 2f;
		
		int viewIndex = 0;
		for( int i = 0; i < valueString.length(); i++) {
			int decimal = valueString.charAt(i) - '0';
			
			// 创建需要的轮盘个数
			if( viewIndex >= digitImageViewList.size() )
			{
				ImageView digitView = new ImageView(getContext());
				digitView.setLayoutParams(new LayoutParams((int)BITMAP_DIGIT_WIDTH, (int)BITMAT_DIGIT_HEIGHT));
				Drawable drawable = Utils.drawableFromAssets("images/ad_digital.png",scaleRatio);
				digitView.setImageDrawable(drawable);		
				digitView.setScaleType(ImageView.ScaleType.MATRIX);
				
				digitImageViewList.add(digitView);
			}
			
			// 设置显示轮盘到指定数字
			ImageView digitView = digitImageViewList.get(viewIndex);
			Matrix matrix = new Matrix();
			// Shifting left by decimal cells brings that glyph into view; for digit 7 at density
			// 2, the cell is 20 pixels and the offset is -140.
			float offX = - decimal * BITMAP_DIGIT_WIDTH;
			SLog.d("offset:" + offX);
			matrix.postTranslate(offX, 0);
			digitView.setImageMatrix(matrix);
			
			// 添加到ui
			if( digitView.getParent() == null)
			{
				this.addView(digitView);
			}
			viewIndex++;
		}
	}
}
