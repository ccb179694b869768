package com.taptap.sdk.kit.internal.exception;

/** Stand-in for the TapTap SDK, which cannot be had here: a failed sign-in. */
public class TapTapException extends Exception {
}
