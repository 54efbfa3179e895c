// Stand-in for the Avast UI library's RichCard (not served by any registry): a Card with an image
// above its title.
package com.avast.android.ui.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RichCard extends Card {
    private final ImageView image;

    public RichCard(Context context) {
        this(context, null);
    }

    public RichCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setVisibility(GONE);
        addView(image, 1);
    }

    public void setImageResource(int drawableRes) {
        image.setImageResource(drawableRes);
        image.setVisibility(VISIBLE);
    }
}
