package com.dalrito.ideabuslibrary.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 強迫使用特定字體
 * 載入字型程式碼：setTypeface(context, "字型在 assets 中的路徑");
 */
public class TypefaceTextView extends TextView {

    public TypefaceTextView(Context context) {
        super(context);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The font is loaded from assets again on every call, and createFromAsset throws if the path
     * is not found there. The style is passed on to TextView.setTypeface.
     */
    public void setTypeface(Context context, String typefaceAssetPath, int style) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), typefaceAssetPath);
        setTypeface(typeface, style);
    }

    public void setTypeface(Context context, String typefaceAssetPath) {
        setTypeface(context, typefaceAssetPath, Typeface.NORMAL);
    }
}
