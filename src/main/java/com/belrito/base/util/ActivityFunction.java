package com.belrito.base.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an activity of the app's screens. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityFunction {
}
