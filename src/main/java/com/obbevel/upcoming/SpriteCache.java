/*
 * Holds the context and one Drawable field per tile picture: twelve ball fields plus rock, bomb
 * and the overlay and bonus pictures. The constructor sets only the context, so every picture
 * field starts null.
 */
package com.obbevel.upcoming;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The tile pictures, each loaded once on first use.
 */
final class SpriteCache
{
    final Context context;

    Drawable trans;
    Drawable shadow;
    Drawable selection;
    Drawable bonus0;
    Drawable dirup;
    Drawable bonus2;
    Drawable bonus3;
    Drawable bonus4;
    Drawable ball0;
    Drawable ball1;
    Drawable ball2;
    Drawable ball3;
    Drawable ball4;
    Drawable ball5;
    Drawable ball6;
    Drawable ball7;
    Drawable ball8;
    Drawable ball9;
    Drawable ball10;
    Drawable ball11;
    Drawable rock;
    Drawable bomb;

    SpriteCache(Context context)
    {
        this.context = context;
    }
}
