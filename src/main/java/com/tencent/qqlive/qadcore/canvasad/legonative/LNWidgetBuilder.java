/*
 * Turns a widget's json into an LNWidget view. build picks the class from the "view" name and
 * falls back to a plain FrameLayout container for any unknown or missing kind. createLayoutParams
 * gives each widget FrameLayout params, and applyLayoutProperties then turns x, y, width and
 * height into margins and size; it does nothing unless such params are already set on the view. On
 * a text, image or container widget, a clickUrl installs a click listener that posts
 * EVENT_JUMP_URL with the url to the widget's EventController. On those three classes, background
 * and color set a solid background color.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventController;
import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventMessage;
import com.tencent.qqlive.qadcore.canvasad.legonative.loader.ResourceLoader;
import com.tencent.qqlive.qadcore.canvasad.legonative.widget.LNVideoView;

import org.json.JSONObject;

import java.util.List;

/**
 * Makes the widgets of a canvas page from their json ("view" names the kind): text and buttons,
 * images, videos, and containers (pages, layouts, galleries) that place their children at their
 * x and y.
 */
public class LNWidgetBuilder {
    /**
     * A click on a widget with a clickUrl asks the page to jump there.
     */
    private static final int EVENT_JUMP_URL = 20010;

    /**
     * Matching ignores case, so "Image" and "IMAGE" both give an ImageWidget. Text and button
     * share TextWidget, and every other value, including a missing one, gives a ContainerWidget;
     * only a null context or source returns null.
     */
    public static LNWidget build(Context context, JSONObject source) {
        if (context == null || source == null) {
            return null;
        }
        String view = source.optString(LNProperty.Name.VIEW);
        if (LNProperty.Widget.TEXT.equalsIgnoreCase(view) || LNProperty.Widget.BUTTON.equalsIgnoreCase(view)) {
            return new TextWidget(context);
        } else if (LNProperty.Widget.IMAGE.equalsIgnoreCase(view)) {
            return new ImageWidget(context);
        } else if (LNProperty.Widget.VIDEO.equalsIgnoreCase(view)) {
            return new LNVideoView(context);
        }
        return new ContainerWidget(context);
    }

    /**
     * The root fills its parent; other widgets start at their content size.
     */
    public static ViewGroup.LayoutParams createLayoutParams(ViewGroup parent) {
        // A null parent marks the root widget, which fills whatever it is added to.
        if (parent == null) {
            return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
        }
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Places the widget by its x, y, width and height (already in pixels).
     */
    public static void applyLayoutProperties(LNWidget widget, ViewGroup parent, List<LNProperty> properties) {
        // Widgets that are not views, and null property lists, are left untouched.
        if (!(widget instanceof View) || properties == null) {
            return;
        }
        ViewGroup.LayoutParams params = ((View) widget).getLayoutParams();
        // Only FrameLayout params are changed, so the widget must already carry params such as
        // those from createLayoutParams; with any other type, or none, it keeps its place and
        // size.
        if (!(params instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;
        for (LNProperty property : properties) {
            String name = property.getName();
            // x and y become left and top margins, which place the child from the parent's
            // top-left corner under FrameLayout's default gravity.
            if (LNProperty.Name.X.equals(name)) {
                lp.leftMargin = property.getValueInt();
            } else if (LNProperty.Name.Y.equals(name)) {
                lp.topMargin = property.getValueInt();
            } else if (LNProperty.Name.WIDTH.equals(name) && property.getValueInt() > 0) {
                lp.width = property.getValueInt();
            } else if (LNProperty.Name.HEIGHT.equals(name) && property.getValueInt() > 0) {
                lp.height = property.getValueInt();
            }
        }
        ((View) widget).setLayoutParams(lp);
    }

    /**
     * A null or empty url posts nothing. Otherwise the url becomes the message of the event, which
     * goes to the controller that EventController.find returns for the clicked view.
     */
    private static void postJump(View view, String url) {
        if (url != null && url.length() > 0 && view instanceof LNWidget) {
            EventController.find((LNWidget) view).postEvent(EventMessage.makeEvent(EVENT_JUMP_URL, url));
        }
    }

    private static void applyBackground(View view, LNProperty property) {
        String name = property.getName();
        // background and color are treated alike; each replaces the whole background with the
        // solid color from getValueColor.
        if (LNProperty.Name.BACKGROUND.equals(name) || LNProperty.Name.COLOR.equals(name)) {
            view.setBackgroundColor(property.getValueColor());
        }
    }

    /**
     * A container; its children come from "subviews".
     */
    static class ContainerWidget extends FrameLayout implements LNWidget {
        ContainerWidget(Context context) {
            super(context);
        }

        @Override
        public void applyRenderer(LNRenderer renderer) {
        }

        /**
         * Only background, color and clickUrl take effect here; every other property, including
         * subviews, is ignored by this method.
         */
        @Override
        public void applyProperties(List<LNProperty> properties) {
            for (LNProperty property : properties) {
                applyBackground(this, property);
                // A later clickUrl replaces the earlier listener, because a view keeps only one
                // click listener.
                if (LNProperty.Name.CLICK_URL.equals(property.getName())) {
                    final String url = property.getValueString();
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postJump(v, url);
                        }
                    });
                }
            }
        }

        @Override
        public boolean interceptProperty(String propertyName) {
            // Returns false for every name, so the widget claims no property.
            return false;
        }

        @Override
        public boolean onEvent(EventMessage eventMessage) {
            // Ignores every page event and reports it as unhandled.
            return false;
        }
    }

    /**
     * A text or a button.
     */
    static class TextWidget extends TextView implements LNWidget {
        TextWidget(Context context) {
            super(context);
            // Centers the text both horizontally and vertically in the widget's box.
            setGravity(Gravity.CENTER);
        }

        @Override
        public void applyRenderer(LNRenderer renderer) {
        }

        @Override
        public void applyProperties(List<LNProperty> properties) {
            for (LNProperty property : properties) {
                String name = property.getName();
                // text and title are aliases; if both appear, the one later in the list wins.
                if (LNProperty.Name.TEXT.equals(name) || LNProperty.Name.TITLE.equals(name)) {
                    setText(property.getValueString());
                } else if (LNProperty.Name.TEXTCOLOR.equals(name)) {
                    setTextColor(property.getValueColor());
                } else if (LNProperty.Name.FONTSIZE.equals(name) || LNProperty.Name.TEXTSIZE.equals(name)) {
                    // The size is applied in raw pixels with no density scaling, so a value of 14
                    // is 14 px on any screen.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, property.getValueFloat());
                } else if (LNProperty.Name.CLICK_URL.equals(name)) {
                    final String url = property.getValueString();
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postJump(v, url);
                        }
                    });
                } else {
                    // Every other name goes to applyBackground, which ignores all names except
                    // background and color.
                    applyBackground(this, property);
                }
            }
        }

        @Override
        public boolean interceptProperty(String propertyName) {
            return false;
        }

        @Override
        public boolean onEvent(EventMessage eventMessage) {
            return false;
        }
    }

    /**
     * An image, loaded from its imgUrl.
     */
    static class ImageWidget extends ImageView implements LNWidget {
        ImageWidget(Context context) {
            super(context);
            // FIT_XY stretches the bitmap to fill the widget's box and does not keep its aspect
            // ratio.
            setScaleType(ScaleType.FIT_XY);
        }

        @Override
        public void applyRenderer(LNRenderer renderer) {
        }

        @Override
        public void applyProperties(List<LNProperty> properties) {
            for (LNProperty property : properties) {
                String name = property.getName();
                if (LNProperty.Name.IMAGE_URL.equals(name)) {
                    // Loading is left to ResourceLoader. The image is set only when the result is
                    // a Bitmap, and a failed load leaves the view without an image.
                    ResourceLoader.getInstance().loadImage(property.getValueString(), new ResourceLoader.LoadListener() {
                        @Override
                        public void onLoadStart(String url) {
                        }

                        @Override
                        public void onLoadFinish(String url, Object bmp) {
                            if (bmp instanceof Bitmap) {
                                setImageBitmap((Bitmap) bmp);
                            }
                        }

                        @Override
                        public void onLoadFailed(String url, String msg) {
                        }
                    });
                } else if (LNProperty.Name.CLICK_URL.equals(name)) {
                    final String url = property.getValueString();
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postJump(v, url);
                        }
                    });
                } else {
                    applyBackground(this, property);
                }
            }
        }

        @Override
        public boolean interceptProperty(String propertyName) {
            return false;
        }

        @Override
        public boolean onEvent(EventMessage eventMessage) {
            return false;
        }
    }
}
