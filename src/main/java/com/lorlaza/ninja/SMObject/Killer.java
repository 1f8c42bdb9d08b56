package com.lorlaza.ninja.SMObject;

import com.lorlaza.ninja.android.game.Draws.DrawObj_Bitmap;

/**
 * 杀手
 */
public class Killer extends DrawObj_Bitmap
{
}
