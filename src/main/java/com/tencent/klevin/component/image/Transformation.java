package com.tencent.klevin.component.image;

import android.graphics.Bitmap;

/** Changes a loaded bitmap before it is shown. */
public interface Transformation {
    Bitmap transform(Bitmap source);
}
