// Stand-in for TakePhoto's TakePhotoActivity (com.jph.takephoto.app): the app only uses its class
// name as a log tag, so it is a bare activity.
package com.jph.takephoto.app;

import android.app.Activity;

public class TakePhotoActivity extends Activity {
}
