/*
 * Turns theme position descriptions into FrameLayout.LayoutParams (margins, size and gravity) for
 * a themed view, measured against a parent size and scale factors. parseData converts the stored
 * position strings to pixel fields through a LayoutHelper. The horizontal handler, then the
 * vertical one, picks a case from whichever pair of fields is set, derives the missing edges and
 * builds a gravity bitmask. apply and the update methods push the cached params and padding onto
 * the view, and reset or a size mismatch forces a rebuild. The WithLeft and WithRight variants
 * replace one horizontal edge with a position supplied by the caller.
 */
package com.tencent.qqlivekid.theme.property;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.theme.ThemeManager;
import com.tencent.qqlivekid.theme.protocol.DEV;
import com.tencent.qqlivekid.theme.utils.ThemeUtils;
import com.tencent.qqlivekid.theme.view.ThemeView;

public class LayoutProperty implements IProperty {
	/**
	 * Marks a field as not specified. Every geometry field starts at this value, and the handlers
	 * choose a layout case by testing pairs of fields against it. Because it is Integer.MIN_VALUE
	 * rather than 0, a real offset of 0 or a negative offset still counts as set.
	 */
	protected static final int VALUE_DEFAULT = Integer.MIN_VALUE;
	/**
	 * Cached params, created lazily by the handlers or taken from the view. apply reuses them
	 * until reset() clears them.
	 */
	protected FrameLayout.LayoutParams mLayoutParams;

	public PositionX mPositionX;

	public PositionY mPositionY;

    protected int mWidth = VALUE_DEFAULT;
    protected int mHeight = VALUE_DEFAULT;
    /**
     * The Source fields hold the parsed offset from the parent's centre, and mCenterX/mCenterY
     * hold that offset plus half the parent size. A source of exactly 0 selects gravity centring
     * instead of a margin.
     */
    protected int mCenterYSource = VALUE_DEFAULT;
    protected int mCenterXSource = VALUE_DEFAULT;
    protected int mCenterX = VALUE_DEFAULT;
    protected int mCenterY = VALUE_DEFAULT;
    protected int mLeft = VALUE_DEFAULT;
    protected int mTop = VALUE_DEFAULT;
    protected int mRight = VALUE_DEFAULT;
    protected int mBottom = VALUE_DEFAULT;
    /**
     * Parent size, set to the screen size in the constructor. Every derived margin or size
     * subtracts from these values.
     */
    protected int mParentWidth = VALUE_DEFAULT;
    protected int mParentHeight = VALUE_DEFAULT;
    /**
     * Scale factors passed to LayoutHelper. When both are 0 at parse time, parseData fills them
     * from DEV.
     */
    protected float mParentSX;
    protected float mParentRX;
    protected boolean mResetLayout = false; // 是否重置布局

	private String mRefWidth; //参照尺寸
	private String mRefHeight;
	private String mContentInsets; //内边距

    private boolean mAutoLayout = true; // 是否自动布局
    private int mSkinWidth = VALUE_DEFAULT;
    private int mSkinHeight = VALUE_DEFAULT;

    private int mPaddingTop = 0;
    private int mPaddingLeft = 0;
    private int mPaddingBottom = 0;
    private int mPaddingRight = 0;

	private boolean mScreenLandscape = true;
	protected LayoutHelper mLayoutHelper;

	public LayoutProperty() {
		mParentHeight = ThemeManager.getInstance().getScreenHeight();
		mParentWidth = ThemeManager.getInstance().getScreenWidth();
	}

	/**
	 * The first matching pair wins, in this order: left+right, left+width, left+centerX,
	 * right+width, right+centerX, centerX+width. If no pair matches, params and fields stay as
	 * they are. For example, with parent width 1000, left 100 and right 200, the width becomes
	 * 700, and the params width keeps MATCH_PARENT so that only the margins bound the view.
	 */
	private int handleHorizontallyValue(int gravity) {
		// handle horizontal params
		if (mLayoutParams == null) {
			// The vertical handler reads mLayoutParams without a null check, so this creation has
			// to run first.
			mLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
		}
		if (mLeft != VALUE_DEFAULT && mRight != VALUE_DEFAULT) {
			// Gravity is replaced here, not OR'ed, so any incoming horizontal gravity is dropped.
			gravity = Gravity.NO_GRAVITY;
			mLayoutParams.leftMargin = mLeft;
			mLayoutParams.rightMargin = mRight;
			mWidth = mParentWidth - mLeft - mRight;
		} else if (mLeft != VALUE_DEFAULT && mWidth != VALUE_DEFAULT) {
			// With left equal to minus width (left -300, width 300), the view is right-aligned
			// with a right margin of 300 instead of using a left margin.
			if (mLeft != -mWidth) {
				mLayoutParams.leftMargin = mLeft;
				mLayoutParams.width = mWidth;
				mRight = mParentWidth - mWidth - mLeft;
			} else {
				// mLeft=-mWidth
				gravity = Gravity.RIGHT;
				mLayoutParams.rightMargin = mWidth;
				mRight = mWidth;
				mLayoutParams.width = mWidth;
			}
		} else if (mLeft != VALUE_DEFAULT && mCenterX != VALUE_DEFAULT) {
			mLayoutParams.leftMargin = mLeft;
			// The centre is treated as the midpoint between left and the right edge: left 100 and
			// centre 400 give width 600 and right 300 in a 1000 parent. The params width is not
			// set here, so the margins define the size.
			mWidth = (mCenterX - mLeft) * 2;
			mLayoutParams.rightMargin = mRight = mParentWidth - mLeft - mWidth;
		} else if (mRight != VALUE_DEFAULT && mWidth != VALUE_DEFAULT) {
			gravity = Gravity.RIGHT;
			mLayoutParams.rightMargin = mRight;
			mLayoutParams.width = mWidth;
			mLeft = mParentWidth - mWidth - mRight;
		} else if (mRight != VALUE_DEFAULT && mCenterX != VALUE_DEFAULT) {
			gravity = Gravity.RIGHT;
			mLayoutParams.rightMargin = mRight;
			// With parent 1000, right 100 and centre 700, the width is (1000-100-700)*2 = 400 and
			// the left is 500.
			mWidth = (mParentWidth - mRight - mCenterX) * 2;
			mLayoutParams.leftMargin = mLeft = mParentWidth - mWidth - mRight;
		} else if (mCenterX != VALUE_DEFAULT && mWidth != VALUE_DEFAULT) {
            mLayoutParams.width = mWidth;
            // A zero centre offset relies on CENTER_HORIZONTAL gravity and only records the edges,
            // (1000-300)/2 = 350 each, leaving the margins untouched. Any other offset positions
            // the view by its left margin.
            if (mCenterXSource == 0) {
                gravity = Gravity.CENTER_HORIZONTAL;
                mRight = mLeft = (mParentWidth - mWidth) / 2;
            } else {
                mLeft = mCenterX - mWidth / 2;
                mLayoutParams.leftMargin = mLeft;
                mRight = mParentWidth - mWidth - mLeft;
            }
		}
		return gravity;
	}

	/**
	 * Mirrors the horizontal handler for top, bottom and centre. Bottom and centre cases OR their
	 * flag into the horizontal gravity, while top-based cases leave the gravity alone and position
	 * by the top margin. For example, parent 600, bottom 50 and centre 400 give height 300 and top
	 * 250.
	 */
	private int handleVerticallyValue(int gravity) {
        if (mTop != VALUE_DEFAULT && mBottom != VALUE_DEFAULT) {
            mLayoutParams.topMargin = mTop;
            mLayoutParams.bottomMargin = mBottom;
            mHeight = mParentHeight - mTop - mBottom;
        } else if (mTop != VALUE_DEFAULT && mHeight != VALUE_DEFAULT) {
            mLayoutParams.topMargin = mTop;
            mBottom = mParentHeight - mHeight - mTop;
            mLayoutParams.height = mHeight;
        } else if (mTop != VALUE_DEFAULT && mCenterY != VALUE_DEFAULT) {
            mLayoutParams.topMargin = mTop;
            mHeight = (mCenterY - mTop) * 2;
            mLayoutParams.bottomMargin = mBottom = mParentHeight - mTop - mHeight;
        } else if (mBottom != VALUE_DEFAULT && mHeight != VALUE_DEFAULT) {
            mLayoutParams.bottomMargin = mBottom;
            mLayoutParams.height = mHeight;
            mTop = mParentHeight - mHeight - mBottom;
            gravity = updateBottomGravity(gravity);
        } else if (mBottom != VALUE_DEFAULT && mCenterY != VALUE_DEFAULT) {
            mLayoutParams.bottomMargin = mBottom;
            mHeight = (mParentHeight - mBottom - mCenterY) * 2;
            mLayoutParams.topMargin = mTop = mParentHeight - mHeight - mBottom;
            gravity = updateBottomGravity(gravity);
        } else if (mCenterY != VALUE_DEFAULT && mHeight != VALUE_DEFAULT) {
            mLayoutParams.height = mHeight;
            if (mCenterYSource == 0) {
                gravity = updateCenterGravity(gravity);
                mTop = mBottom = (mParentHeight - mHeight) / 2;
            } else {
                mTop = mCenterY - mHeight / 2;
                mLayoutParams.topMargin = mTop;
                mBottom = mParentHeight - mHeight - mTop;
            }
        }
		return gravity;
	}

    /**
     * Adds BOTTOM to whatever horizontal gravity is present, so RIGHT becomes RIGHT|BOTTOM. With
     * no gravity it becomes plain BOTTOM.
     */
    private int updateBottomGravity(int gravity){
        if (gravity != Gravity.NO_GRAVITY) {
            gravity |= Gravity.BOTTOM;
        } else {
            gravity = Gravity.BOTTOM;
        }
        return gravity;
    }

    /**
     * Same combining rule as updateBottomGravity, using CENTER_VERTICAL.
     */
    private int updateCenterGravity(int gravity){
        if (gravity != Gravity.NO_GRAVITY) {
            gravity |= Gravity.CENTER_VERTICAL;
        } else {
            gravity = Gravity.CENTER_VERTICAL;
        }
        return gravity;
    }

	/**
	 * The order matters: parseData fills the fields and creates the helper, the horizontal pass
	 * creates the params and its gravity result, and the vertical pass extends that gravity before
	 * it is stored.
	 */
	private void initParams() {
		parseData();
		int gravity = Gravity.NO_GRAVITY;
		gravity = handleHorizontallyValue(gravity);

		gravity = handleVerticallyValue(gravity);
		mLayoutParams.gravity = gravity;
	}

    /**
     * The horizontal step returns no gravity, so the vertical step always starts from NO_GRAVITY.
     */
    private void initParamsWithLeft(int parentLeft) {
        parseData();
        int gravity = Gravity.NO_GRAVITY;
        parseHorParamsWithLeft(parentLeft);

        gravity = parseVerParamsWithLeft(gravity);

        mLayoutParams.gravity = gravity;
    }

	private void initParamsWithRight(int rightMargin) {
		parseData();
		int gravity = Gravity.NO_GRAVITY;
		gravity = parseHorParamsWithRight(rightMargin, gravity);

		gravity = parseVerParamsWithRight(gravity);

		mLayoutParams.gravity = gravity;
	}

    /**
     * parentLeft is used as a centre line. With parentLeft 500 and width 200, the left margin is
     * 400. This applies only when both left and width were parsed, and mLeft itself keeps its
     * parsed value.
     */
    private void parseHorParamsWithLeft(int parentLeft) {

        if (mLayoutParams == null) {
            mLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
        }

        if (mLeft != VALUE_DEFAULT && mWidth != VALUE_DEFAULT) {

            mLayoutParams.leftMargin = parentLeft - mWidth / 2;
            mLayoutParams.width = mWidth;
            mRight = mParentWidth - mWidth - (parentLeft - mWidth / 2);

        }
    }

	/**
	 * The caller's rightMargin replaces the parsed mRight, which still has to be set for this case
	 * to apply. mLeft is derived from rightMargin, but mRight is not overwritten.
	 */
	private int parseHorParamsWithRight(int rightMargin, int gravity) {

		if (mLayoutParams == null) {
			mLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
		}

		if (mRight != VALUE_DEFAULT && mWidth != VALUE_DEFAULT) {

			gravity = Gravity.RIGHT;

			mLayoutParams.rightMargin = rightMargin;
			mLayoutParams.width = mWidth;
			mLeft = mParentWidth - mWidth - rightMargin;
		}
		return gravity;
	}

    /**
     * Unlike handleVerticallyValue, BOTTOM and CENTER_VERTICAL are assigned outright. Its only
     * caller passes NO_GRAVITY, so there is nothing to combine with.
     */
    private int parseVerParamsWithLeft(int gravity) {
        if (mTop != VALUE_DEFAULT && mBottom != VALUE_DEFAULT) {
            mLayoutParams.topMargin = mTop;
            mLayoutParams.bottomMargin = mBottom;
            mHeight = mParentHeight - mTop - mBottom;
        } else if (mTop != VALUE_DEFAULT && mHeight != VALUE_DEFAULT) {
            mLayoutParams.topMargin = mTop;
            mBottom = mParentHeight - mHeight - mTop;
            mLayoutParams.height = mHeight;
        } else if (mTop != VALUE_DEFAULT && mCenterY != VALUE_DEFAULT) {
            mLayoutParams.topMargin = mTop;
            mHeight = (mCenterY - mTop) * 2;
            mLayoutParams.bottomMargin = mBottom = mParentHeight - mTop - mHeight;
        } else if (mBottom != VALUE_DEFAULT && mHeight != VALUE_DEFAULT) {
            mLayoutParams.bottomMargin = mBottom;
            mLayoutParams.height = mHeight;
            mTop = mParentHeight - mHeight - mBottom;
            gravity = Gravity.BOTTOM;
        } else if (mBottom != VALUE_DEFAULT && mCenterY != VALUE_DEFAULT) {
            mLayoutParams.bottomMargin = mBottom;
            mHeight = (mParentHeight - mBottom - mCenterY) * 2;
            mLayoutParams.topMargin = mTop = mParentHeight - mHeight - mBottom;
            gravity = Gravity.BOTTOM;
        } else if (mCenterY != VALUE_DEFAULT && mHeight != VALUE_DEFAULT) {

            mLayoutParams.height = mHeight;
            if (mCenterYSource == 0) {
                gravity = Gravity.CENTER_VERTICAL;

                mTop = mBottom = (mParentHeight - mHeight) / 2;
            } else {
                mTop = mCenterY - mHeight / 2;
                mLayoutParams.topMargin = mTop;
                mBottom = mParentHeight - mHeight - mTop;

            }
        }
        return gravity;
    }

	/**
	 * Keeps the RIGHT gravity from the horizontal step and ORs in vertical flags, for example
	 * RIGHT|BOTTOM. In the top+height case and both centre cases, mBottom is left as parsed, not
	 * recomputed.
	 */
	private int parseVerParamsWithRight(int gravity) {
		if (mTop != VALUE_DEFAULT && mBottom != VALUE_DEFAULT) {
			mLayoutParams.topMargin = mTop;
			mLayoutParams.bottomMargin = mBottom;
			mHeight = mParentHeight - mTop - mBottom;
		} else if (mTop != VALUE_DEFAULT && mHeight != VALUE_DEFAULT) {
			mLayoutParams.topMargin = mTop;
			mLayoutParams.height = mHeight;
		} else if (mTop != VALUE_DEFAULT && mCenterY != VALUE_DEFAULT) {
			mLayoutParams.topMargin = mTop;
			mHeight = (mCenterY - mTop) * 2;
			mLayoutParams.bottomMargin = mBottom = mParentHeight - mTop - mHeight;
		} else if (mBottom != VALUE_DEFAULT && mHeight != VALUE_DEFAULT) {
			mLayoutParams.bottomMargin = mBottom;
			mLayoutParams.height = mHeight;
			mTop = mParentHeight - mHeight - mBottom;
			if (gravity != Gravity.NO_GRAVITY) {
				gravity |= Gravity.BOTTOM;
			} else {
				gravity = Gravity.BOTTOM;
			}
		} else if (mBottom != VALUE_DEFAULT && mCenterY != VALUE_DEFAULT) {
			mLayoutParams.bottomMargin = mBottom;
			mHeight = (mParentHeight - mBottom - mCenterY) * 2;
			mLayoutParams.topMargin = mTop = mParentHeight - mHeight - mBottom;
			if (gravity != Gravity.NO_GRAVITY) {
				gravity |= Gravity.BOTTOM;
			} else {
				gravity = Gravity.BOTTOM;
			}
		} else if (mCenterY != VALUE_DEFAULT && mHeight != VALUE_DEFAULT) {

			mLayoutParams.height = mHeight;
			if (mCenterYSource == 0) {
				mTop = (mParentHeight - mHeight) / 2;
				if (gravity != Gravity.NO_GRAVITY) {
					gravity |= Gravity.CENTER_VERTICAL;
				} else {
					gravity = Gravity.CENTER_VERTICAL;
				}
			} else {
				mTop = mCenterY - mHeight / 2;
				mLayoutParams.topMargin = mTop;
			}
		}
		return gravity;
	}

	/**
	 * Does nothing without a view. Params are rebuilt when none are cached, when the cached width
	 * and the view's current width both differ from mWidth, or when either scale factor reads 0.
	 * Otherwise the cached params are applied again as they are.
	 */
	@Override
	public void apply(ThemeView themeView) {
		if (themeView == null) {
			return;
		}
		View view = themeView.getView();
		if (view == null) {
			return;
		}
		boolean needParse = false;
		if (mLayoutParams == null || (mLayoutParams.width != mWidth && view.getWidth() != mWidth) || getRx() == 0 || getSx() == 0) {
			needParse = true;
		}
		if (!needParse) {
			view.setLayoutParams(mLayoutParams);
			setPadding(view);
		}else {
            parseLayoutParams(view);
            view.setLayoutParams(mLayoutParams);
			setPadding(view);
		}
	}

	/**
	 * After this, parseData falls back to its defaults: width, left, height and top "0", and the
	 * rest unset.
	 */
	public void clearXYParams() {
		mPositionY = null;
		mPositionX = null;
	}

	/**
	 * Maps the unset sentinel to 0 so that it can serve as padding. This needs mLayoutHelper,
	 * which parseData creates before calling it.
	 */
	public int getAdjustHorValue(String value) {
		int v = mLayoutHelper.getHorizontalValue(value);
		return v == VALUE_DEFAULT ? 0 : v;
	}

	/**
	 * With a helper, the extra argument 1 is passed through, and an unset result becomes 0.
	 * Without a helper, the plain vertical parse is used.
	 */
	public int getAdjustVerValue(String value) {
		if (mLayoutHelper != null) {
			int v = mLayoutHelper.getVerticalValue(value, 1);
			return v == VALUE_DEFAULT ? 0 : v;
		}
		return getVerticalValue(value);
	}

	public int getBottom() {
		return mBottom;
	}

    public int getHeight() {
        return mHeight;
    }

	/**
	 * Without a helper, the string is parsed as a float and truncated toward zero.
	 */
	public int getHorizontalValue(String value) {
		if (mLayoutHelper != null) {
			return mLayoutHelper.getHorizontalValue(value);
		}
		return (int)ThemeUtils.getFloat(value);
	}

	public LayoutHelper getLayoutHelper() {
		return mLayoutHelper;
	}

	public ViewGroup.LayoutParams getLayoutParam() {
		return mLayoutParams;
	}

	public int getLeft() {
		return mLeft;
	}

	public int getRight() {
		return mRight;
	}

	/**
	 * The helper's factor takes precedence over the stored parent value. apply treats 0 from here
	 * as a reason to reparse.
	 */
	public float getRx() {
		if (mLayoutHelper != null) {
			return mLayoutHelper.getRx();
		}
		return mParentRX;
	}

	public float getSx() {
		if (mLayoutHelper != null) {
			return mLayoutHelper.getSx();
		}
		return mParentSX;
	}

    public int getTop() {
        return mTop;
    }

	/**
	 * Without a helper, only the part before the first "|" is parsed, so "10|20" yields the int of
	 * "10".
	 */
	public int getVerticalValue(String value) {
		if (mLayoutHelper != null) {
			return mLayoutHelper.getVerticalValue(value);
		}
		if (!TextUtils.isEmpty(value) && value.contains("|")) {
			String[] v = value.split("\\|");
			if (v.length > 0) {
				value = v[0];
			}
		}
		return ThemeUtils.getInt(value);
	}

	public int getWidth() {
		return mWidth;
	}

	/**
	 * Null arguments keep the current positions. Params are rebuilt fresh, then all four margins
	 * are copied from the derived fields. Centred cases, which computed edges but set no margins,
	 * therefore gain explicit margins, for example 350 on both sides for width 300 in a parent of
	 * 1000.
	 */
	public FrameLayout.LayoutParams initAnimPosition(PositionX pX, PositionY pY, String animName) {
        if (pX != null) {
            mPositionX = pX;
        }
        if (pY != null) {
            mPositionY = pY;
        }
        parseLayoutParams();
        mLayoutParams.rightMargin = mRight;
        mLayoutParams.bottomMargin = mBottom;
        mLayoutParams.topMargin = mTop;
        mLayoutParams.leftMargin = mLeft;
        return mLayoutParams;
    }

	/**
	 * Same as initAnimPosition, but with the stored positions.
	 */
	public FrameLayout.LayoutParams initAnimPositionDefault(String animName) {
		parseLayoutParams();
		mLayoutParams.bottomMargin = mBottom;
		mLayoutParams.rightMargin = mRight;
		mLayoutParams.leftMargin = mLeft;
		mLayoutParams.topMargin = mTop;
		return mLayoutParams;
	}

    public boolean isAutoLayout() {
        return mAutoLayout;
    }

	/**
	 * The position strings are used only when both position objects exist and report non-null.
	 * Otherwise all eight fall back together: width, left, height and top become "0", and the rest
	 * stay null.
	 */
	protected void parseData() {
        String width = "0";
        String left = "0";
        String right = null;
        String centerX = null;
        String height = "0";
        String bottom = null;
        String top = "0";
        String centerY = null;
        if (mPositionX != null && !mPositionX.isNull() && mPositionY != null && !mPositionY.isNull()) {
            if (mPositionX != null) {
                width = mPositionX.width;
                left = mPositionX.left;
                right = mPositionX.right;
                centerX = mPositionX.centerX;
            }
            if (mPositionY != null) {
                height = mPositionY.height;
                bottom = mPositionY.bottom;
                top = mPositionY.top;
                centerY = mPositionY.centerY;
            }
        }
		// The helper is created once, with the parent size and scale factors current at that
		// moment. Later changes reach it through resetParams in the update methods.
		if (mLayoutHelper == null) {
			if (mParentSX == 0 && mParentRX == 0){
				mParentSX = DEV.getInstance().getSx();
				mParentRX = DEV.getInstance().getRx();
			}
			mLayoutHelper = new LayoutHelper(mParentWidth, mParentHeight, mParentRX, mParentSX);
		}

		// The helper is reconfigured on every parse, so orientation, auto layout, reference and
		// skin size changes made since the last parse take effect here.
		mLayoutHelper.updateOrientation(mScreenLandscape);
		mLayoutHelper.setAutoLayout(mAutoLayout);
		mLayoutHelper.setRefSize(mRefWidth, mRefHeight);
		mLayoutHelper.setSkinSize(mSkinWidth, mSkinHeight);
		mLayoutHelper.setValue(width, height);
        mWidth = mLayoutHelper.getWidth();
        mLeft = mLayoutHelper.getHorizontalValue(left);
        mRight = mLayoutHelper.getHorizontalValue(right);
        mCenterXSource = mLayoutHelper.getHorizontalValue(centerX);
        // The centre offset is relative to the parent centre: if the helper returns 50 in a
        // 1000-wide parent, mCenterX is 550.
        if (mCenterXSource != VALUE_DEFAULT) {
            mCenterX = mParentWidth / 2 + mCenterXSource;
        }
        mHeight = mLayoutHelper.getHeight();
        mBottom = mLayoutHelper.getVerticalValue(bottom);
        mTop = mLayoutHelper.getVerticalValue(top);
        mCenterYSource = mLayoutHelper.getVerticalValue(centerY);
        if (mCenterYSource != VALUE_DEFAULT) {
            mCenterY = mParentHeight / 2 + mCenterYSource;
        }
		// Insets are split on ":" as top:left:bottom:right. Any count other than four is ignored,
		// and the padding keeps its earlier values.
		if (!TextUtils.isEmpty(mContentInsets)) {
			String[] insets = mContentInsets.split (":");
			if (insets.length == 4) {
				mPaddingTop = getAdjustVerValue (insets [0]);
				mPaddingBottom = getAdjustVerValue (insets [2]);
				mPaddingLeft = getAdjustHorValue (insets [1]);
				mPaddingRight = getAdjustHorValue (insets [3]);
			}
		}

        // A zero-sized parent forces the matching size to 0, whatever the helper produced.
        if (mParentWidth == 0) {
            mWidth = 0;
        }

        if (mParentHeight == 0){
            mHeight = 0;
        }
    }

    /**
     * Always discards the cached params, unlike parseLayoutParams(View), which reuses the view's
     * own.
     */
    public void parseLayoutParams() {
        mLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        initParams();
    }

    /**
     * The null params make the next apply reparse, and the flag makes parseLayoutParams(View)
     * ignore the view's existing params once.
     */
    public void reset() {
        mLayoutParams = null;
        mResetLayout = true;
    }

    /**
     * Only the exact string "0" disables auto layout. Null, empty or any other value enables it.
     */
    public void setAutoLayout(String autoLayout) {
        mAutoLayout = true;
        if (!TextUtils.isEmpty(autoLayout) && TextUtils.equals(autoLayout, "0")) {
            mAutoLayout = false;
        }
    }

	public void setContentInsets(String contentInsets){
		mContentInsets = contentInsets;
	}

	/**
	 * Padding is applied only when some side is positive. If all sides are zero or negative, the
	 * view keeps whatever padding it already had.
	 */
	protected void setPadding(View view) {
        if (mPaddingRight>0 || mPaddingLeft>0 || mPaddingTop>0 || mPaddingBottom > 0) {
            view.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
        }
    }

	public void setPositionX(PositionX pX) {
		mPositionX = pX;
	}

	public void setPositionY(PositionY pY) {
		mPositionY = pY;
	}

	/**
	 * Used for animation frames. Gravity is cleared and width and height are set to MATCH_PARENT,
	 * so the four margins alone define the box. The width and height arguments are only stored in
	 * the fields. Nothing happens before params have been built.
	 */
	public void updateAnimPosition(View view, int left, int right, int top,
                                   int bottom, int width, int height, String callerName) {
        if (mLayoutParams == null || view == null) {
            return;
        }
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        mWidth = width;
        mHeight = height;
        mLayoutParams.gravity = Gravity.NO_GRAVITY;
        mLayoutParams.width = LayoutParams.MATCH_PARENT;
        mLayoutParams.height = LayoutParams.MATCH_PARENT;
        mLayoutParams.bottomMargin = bottom;
        mLayoutParams.rightMargin = right;
        mLayoutParams.leftMargin = left;
        mLayoutParams.topMargin = top;
        view.setLayoutParams(mLayoutParams);
        setPadding(view);
    }

    public void updateAutoLayout(boolean autoLayout) {
        mAutoLayout = autoLayout;
    }

    /**
     * Portrait swaps the screen dimensions for the parent size. Params are not rebuilt until the
     * next parse.
     */
    public void updateOrientation(boolean isLandscape) {
        mScreenLandscape = isLandscape;
        if (mScreenLandscape == true) {
            mParentHeight = ThemeManager.getInstance().getScreenHeight();
            mParentWidth = ThemeManager.getInstance().getScreenWidth();
        } else {
            mParentHeight = ThemeManager.getInstance().getScreenWidth();
            mParentWidth = ThemeManager.getInstance().getScreenHeight();
        }
        if (mLayoutHelper != null) {
            mLayoutHelper.updateOrientation(mScreenLandscape);
        }
    }

    /**
     * If either scale factor is 0, both are taken from DEV. An existing helper is reset in place
     * rather than replaced.
     */
    public void updateParams(int width, int height, float rX, float sX) {
        mParentHeight = height;
        mParentWidth = width;

		if (sX == 0 || rX == 0){
			mParentSX = DEV.getInstance().getSx();
			mParentRX = DEV.getInstance().getRx();
		}else {
			mParentSX = sX;
			mParentRX = rX;
		}

		if (mLayoutHelper == null) {
			mLayoutHelper = new LayoutHelper(mParentWidth, mParentHeight, mParentRX, mParentSX);
		}else{
			mLayoutHelper.resetParams(mParentWidth, mParentHeight, mParentRX, mParentSX);
		}

        mLayoutHelper.updateOrientation(mScreenLandscape);
        mLayoutHelper.setAutoLayout(mAutoLayout);
    }

	/**
	 * Positions are compared by their toString output. Only a change triggers reset(), and that
	 * makes the rebuild start from fresh params instead of the view's current ones. The rebuild
	 * and apply run either way.
	 */
	public void updatePositionForceRefresh(View view, PositionX pX, PositionY pY) {
		if (view == null) {
			return;
		}
        boolean needReset = false;
        if (pX != null) {
            if (mPositionX == null || !TextUtils.equals(mPositionX.toString(), pX.toString())) {
                needReset = true;
            }
            mPositionX = pX;
        }
        if (pY != null) {
            if (mPositionY == null || !TextUtils.equals(mPositionY.toString(), pY.toString())) {
                needReset = true;
            }
            mPositionY = pY;
        }
        if (needReset) {
            reset();
        }
        parseLayoutParams(view);
        view.setLayoutParams(mLayoutParams);
		setPadding(view);
	}

    public void updateRefSize(String w, String h){
        mRefWidth = w;
        mRefHeight = h;
    }

    public void updateSkinSize(String w,String h) {
        if (!TextUtils.isEmpty(w) && !TextUtils.isEmpty(h)) {
            try {
                mSkinWidth = Integer.parseInt(w);
                mSkinHeight = Integer.parseInt(h);
            } catch (Exception e){
                e.printStackTrace();
            }

        }
    }

	/**
	 * Recomputes only when the sizes are non-negative and at least one size or scale factor
	 * changed. It updates the cached params and fields but never touches the view.
	 */
	public void updateVirtualLayout(ThemeView themeView, int parentWidth, int parentHeight, float rx, float sx) {
		if (parentHeight >= 0 && parentWidth >= 0 && (mParentWidth != parentWidth || parentHeight != mParentHeight || rx != mParentRX || sx != mParentSX)) {
			mParentSX = sx;
			mParentRX = rx;
			mParentWidth = parentWidth;
			mParentHeight = parentHeight;
			if (mLayoutHelper != null) {
				mLayoutHelper.resetParams(parentWidth, parentHeight, rx, sx);
			}
			initParams();
		}
	}

    /**
     * Unlike updateVirtualLayout, this recomputes every time the sizes are non-negative, even when
     * nothing changed.
     */
    public void updateVirtualLayoutWithLeft(ThemeView themeView, int parentWidth, int parentHeight, float rx, float sx, int targetLeft) {
        if (parentHeight >= 0 && parentWidth >= 0) {
            mParentSX = sx;
            mParentRX = rx;
            mParentWidth = parentWidth;
            mParentHeight = parentHeight;
            if (mLayoutHelper != null) {
                mLayoutHelper.resetParams(parentWidth, parentHeight, rx, sx);
            }
            initParamsWithLeft(targetLeft);
        }
    }

	/**
	 * Same flow as updateVirtualLayoutWithLeft, anchoring the right edge instead.
	 */
	public void updateVirtualLayoutWithRight(ThemeView themeView, int parentWidth, int parentHeight, float rx, float sx, int rightMargin) {
		if (parentHeight >= 0 && parentWidth >= 0) {
			mParentSX = sx;
			mParentRX = rx;
			mParentWidth = parentWidth;
			mParentHeight = parentHeight;
			if (mLayoutHelper != null) {
				mLayoutHelper.resetParams(parentWidth, parentHeight, rx, sx);
			}
			initParamsWithRight(rightMargin);
		}
	}

	/**
	 * Only stores the positions; nothing is recalculated until the next parse.
	 */
	public void updateVirtualPosition(PositionX pX, PositionY pY) {
		if (pX != null) {
			mPositionX = pX;
		}
		if (pY != null) {
			mPositionY = pY;
		}
	}
	/**
	 * Without a helper, the string is parsed as a float and truncated.
	 */
	public int getWidth(String value) {
		if (mLayoutHelper != null) {
			return mLayoutHelper.getWidth(value);
		}
		return (int)ThemeUtils.getFloat(value);
	}

	/**
	 * The view's params must be FrameLayout.LayoutParams or null, or the cast throws. Reusing the
	 * view's own params object means margins from an earlier pass survive where the chosen case
	 * does not overwrite them, unless reset() was called first.
	 */
	public void parseLayoutParams(View view) {
        mLayoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
        if (mLayoutParams == null) {
            mLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
        }
        if (mResetLayout) {
            mResetLayout = false;
            mLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
        }
        initParams();
    }
}
