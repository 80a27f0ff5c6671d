/*
 * Stand-in for the Gensee live SDK's document view variant (com.gensee.view.GSDocViewGx), which
 * no registry serves; it behaves as the GSDocView stand-in.
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gensee.pdu.GSDocView;

public class GSDocViewGx extends GSDocView {
    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
