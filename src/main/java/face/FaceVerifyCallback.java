/*
 * Turns a face verification response into a string for a Flutter method channel. It logs success
 * only for code 1000 and then always sends "code,message" back through the stored result.
 */
package face;

import com.alrodor.identity.platform.api.IdentityCallback;
import com.alrodor.identity.platform.api.IdentityResponse;

import io.flutter.Log;
import io.flutter.plugin.common.MethodChannel;

public final class FaceVerifyCallback implements IdentityCallback {

  public final MethodChannel.Result result;

  public FaceVerifyCallback(MethodChannel.Result r) {
    result = r;
  }

  @Override
  public final boolean response(IdentityResponse response) {
    if (null != response && 1000 == response.code) {
      Log.d("AliyunFace", "face verify success.");
    } else {
      Log.e("AliyunFace", "face verify error.");
    }

    // Both outcomes send the same format, so code 1000 with message m is sent as "1000,m".
    String result = String.format("%s,%s", response.code, response.message);
    this.result.success(result);

    // Returning true is the value this callback always reports back to the identity platform.
    return true;
  }
}
