/*
 * Routes Handler messages to one of several screens or helpers. The kind chosen at construction
 * decides which class the target is cast to, and that decides which private handleMessage overload
 * reads msg.what. The overloads match IPC responses to pending requests by id, size and drive the
 * face-capture screen, step through card scanning with its retry alerts, handle upload results and
 * timeouts on result pages, and start the right module from the loading screen. Several of them
 * read and write the shared IdentityState singleton and log through RecordService. The boolean
 * handed back to Handler decides whether the Handler's own handleMessage still runs afterwards.
 */
package app.handler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.s_2;

import com.beldeza.breathing.R;
import com.alrodor.identity.face.ui.ToygerActivity;
import com.alrodor.identity.face.ui.widget.CircleHoleView;
import com.alrodor.identity.face.ui.widget.EllipseHoleView;
import com.alrodor.identity.ocr.IdentityScanView;
import com.alrodor.identity.ocr.ui.BaseIDCardResultActivity;
import com.alrodor.identity.ocr.ui.CardScanActivity;
import com.alrodor.identity.ocr.ui.GlobalPassportIDCardResultActivity;
import com.alrodor.identity.ocr.ui.HKGoThroughIDCardResultActivity;
import com.alrodor.identity.ocr.ui.HKIDCardResultActivity;
import com.alrodor.identity.ocr.ui.IDCardResultProActivity;
import com.alrodor.identity.ocr.ui.MacaoIDCardResultActivity;
import com.alrodor.identity.ocr.ui.MainlandIDCardResultActivity;
import com.alrodor.identity.ocr.ui.TaiwanIDCardResultActivity;
import com.alrodor.identity.platform.CardGuideActivity;
import com.alrodor.identity.platform.FinalVerifyActivity;
import com.alrodor.identity.platform.IdentityAlertOverlay;
import com.alrodor.identity.platform.SystemLoadingActivity;
import com.alrodor.identity.platform.api.IdentityOcrInfo;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.model.IDCardOcrResult;
import com.alrodor.identity.platform.model.NfcConfigRes;

import java.util.concurrent.atomic.AtomicBoolean;

import actions.ActivityAction;

import alert.AlertListener;

import anim.ScanLineEndListener;
import anim.ScanLineUpdateListener;

import app.callbacks.CallbackAdapter;

import confirm.ConfirmAction;

import events.BufferHolder;
import events.EventMessage2;

import app.capture.FaceEventListener;

import ipc.IpcException;

import launcher.ModuleLauncher;

import listeners.WrappedListener;

import app.ocr.ActivityBinding;
import app.ocr.BackPressCallback;
import ocr.FailedRetryAction;
import ocr.MessageErrorAction;
import ocr.NetworkRetryAction;

import overlay.OverlayListener;

import result.ProResultAction;

import app.identity.GlobalConfig;
import app.identity.IdentityState;

import app.support.Dispatcher;

import text.StringJoin;

import theme.LoadingAnimator;
import theme.ThemeConfig;

import timeout.TimeoutManager;

import timer.TimeoutTask;

import app.task2.ToygerUiTask;

import unnamed.LogUtils;

import util.HashUtil;

/**
 * One instance is bound to one target. Because kind and target are final, a Handler built with
 * this callback sends every message to the same overload for its whole life.
 */
public final
class
MessageDispatcher
  implements Handler.Callback
{
  /* Fields */
  public final int    kind;
  /**
   * The receiver for every message. Its runtime class must match kind, otherwise the cast in
   * handleMessage throws ClassCastException.
   */
  public final Object target;

  // 0.66F widened to double, the share of the screen used by the face frame
  private static final double FRAME_SCALE = 0.66F;

  /* Constructors */
  public
  MessageDispatcher
  (
    int    kind,
    Object target
  )
  {
    /* Assign arguments */
    super ( );

    this.kind   = kind;
    this.target = target;
  }

  /**
   * Returning true tells Handler the message is consumed. Returning false makes Handler also call
   * its own handleMessage, which happens for kinds 4 and 7 after their overload runs, and for kind
   * 2 whenever what is not 1.
   */
  @Override
  public final
  boolean
  handleMessage
  (
	final android.os.Message arg_1
  )
  {
    switch ( this.kind )
    {
      case 0 :
        // IPC responses are always reported as consumed, even when the request id is unknown.
        handleMessage ( (MessengerClient) this.target, arg_1 );
        return ( true );

      case 1 :
        handleMessage ( (ToygerActivity) this.target, arg_1 );
        return ( true );

      case 2 :
      {
        // For what 1 the event goes to the holder and the message is consumed. For what 2 the
        // event object only goes back to the holder's recycler, and false is still returned.
        BufferHolder holder = (BufferHolder) this.target;

        if ( arg_1.what == 1 )
        {
          holder.dispatch ( (EventMessage2) arg_1.obj );
          return ( true );
        }

        if ( arg_1.what == 2 )
        {
          EventMessage2 msg = (EventMessage2) arg_1.obj;

          holder.recycler.recycle ( msg );
        }

        return ( false );
      }

      case 3 :
        // Both result-page overloads return false on every path, so Handler's own handleMessage
        // also sees these messages.
        return ( handleMessage ( (BaseIDCardResultActivity) this.target, arg_1 ) );

      case 4 :
        handleMessage ( (CardScanActivity) this.target, arg_1 );
        return ( false );

      case 5 :
        return ( handleMessage ( (IDCardResultProActivity) this.target, arg_1 ) );

      case 6 :
        // Only what 1001 carries a result string for the guide screen. Every other code is
        // swallowed with true.
        if ( 1001 == arg_1.what )
        {
          String result = (String) arg_1.obj;

          ( (CardGuideActivity) this.target ).onGuideFinished ( result );
        }

        return ( true );

      case 7 :

        this.handleMessage ( (FinalVerifyActivity) this.target, arg_1 );

        return ( false );

      case 8 :
	    // The SystemLoadingActivity overload returns true on every path.
	    return ( handleMessage ( (SystemLoadingActivity) this.target, arg_1 ) );

      default :
      {
        // Only what 0 is considered here. Any other code is left to Handler by returning false.
        if ( arg_1.what != 0 )
        {
          return ( false );
        }

        ActivityBinding binding = (ActivityBinding) this.target;

        if ( arg_1.obj != null )
        {
          throw new ClassCastException ( );
        }

        synchronized ( binding.lock )
        {
          throw null;
        }
      }
    }
  }

  private static
    void
  handleMessage
  (
    MessengerClient client,
    Message         msg
  )
  {
    // The response carries, in arg1, the id of the request it answers.
    final int requestId = msg.arg1;

    // 0x3 is Log.DEBUG, so the debug line is only written when this tag is loggable at debug
    // level.
    if ( Log.isLoggable ( "MessengerIpcClient", 0x3 ) )
    {
      LogUtils.debug ( requestId, "Received response to request: ", "MessengerIpcClient" );
    }

    PendingRequest request;

    // Lookup, removal and onRequestFinished all happen under the client's monitor, so one response
    // completes one request once. A second response with the same id finds nothing and only logs a
    // warning.
    synchronized ( client )
    {
      request = (PendingRequest) client.pendingRequests.get ( requestId );

      if ( request == null )
      {
        Log.w ( "MessengerIpcClient", "Received response for unknown request: " + requestId );

        return;
      }

      client.pendingRequests.remove ( requestId );

      client.onRequestFinished ( );
    }

    // The request is completed outside the lock, after it has been removed from the map.
    final Bundle data = msg.getData ( );

    // A response flagged unsupported fails the request before its response type is looked at.
    if ( data.getBoolean ( "unsupported", false ) )
    {
      request.fail ( new IpcException ( "Not supported by GmsCore", null ) );

      return;
    }

    // responseType 0 marks a one-way request whose only valid reply is an ack flag. Any other type
    // expects a payload bundle.
    switch ( request.responseType )
    {
      case 0 :

        if ( data.getBoolean ( "ack", false ) )
        {
          // An ack of true completes the request with null. A missing or false ack fails it.
          request.succeed ( null );
        }

        else
        {
          request.fail ( new IpcException ( "Invalid response to one way request", null ) );
        }

        break;

      default :
      {
        // A missing data bundle completes with Bundle.EMPTY, so this branch never passes null to
        // succeed.
        Bundle bundle = data.getBundle ( "data" );

        request.succeed ( bundle == null ? Bundle.EMPTY : bundle );

        break;
      }
    }
  }

  private static
    void
  handleMessage
  (
    ToygerActivity activity,
    android.os.Message  msg
  )
  {
    // Codes not listed fall to default and are ignored.
    switch ( msg.what )
    {
      case 901 :
      {
        // 901 carries the camera preview size in arg1 and arg2. Nothing is laid out until the
        // activity has a preview view.
        double previewWidth = msg.arg1;
        double previewHeight = msg.arg2;
        if (activity.previewView == null) {
          break;
        }
        // A preview no wider than it is tall takes this portrait branch, which sizes from the
        // container width. Otherwise the landscape branch below sizes from the container height.
        if (previewWidth <= previewHeight) {
              // portrait preview
              Log.i("ToygerActivity", "onPortUIInit  previewWidth:" + previewWidth + "  previewHeight: " + previewHeight);
              // All sizing hangs off this container. If it is missing, only the preview background
              // is changed.
              View rl_l = activity.findViewById(2131297006);

              if(rl_l != null){
                  int widthView = rl_l.getWidth();
                  rl_l.getHeight();
                  FrameLayout frameLayout = activity.findViewById(2131297123);
                  ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
                  // Example: a 1000-pixel-wide container gives a 660-pixel frame.
                  int frameWidth = (int) (widthView * FRAME_SCALE);
                  params.width = frameWidth;
                  // Keeps the preview aspect: for a 720x1280 preview the 660 frame becomes
                  // (int)(660/720*1280) = 1173 tall. A square preview takes the else branch, where
                  // dividing by FRAME_SCALE again makes the height about frameWidth/0.66, roughly
                  // the container width.
                  if (previewWidth < previewHeight) {
                      params.height = (int) (frameWidth/(previewWidth*1.0)*previewHeight);
                  }else {
                      params.height = (int) (frameWidth/(previewWidth*FRAME_SCALE)*previewHeight);
                  }
                  frameLayout.setBackgroundColor(ThemeConfig.current.getFaceBGColor(R.color.identity_toyger_circle_background));
                  frameLayout.setLayoutParams(params);
                  // The ellipse view is looked up again and cached on the activity each time 901
                  // arrives.
                  EllipseHoleView ellipse = activity.findViewById(2131296510);
                  activity.ellipseHoleView = ellipse;
                  if (ellipse != null) {
                      ViewGroup.LayoutParams childParams = ellipse.getLayoutParams();
                      childParams.width = params.width;
                      childParams.height = params.height;
                      activity.ellipseHoleView.setLayoutParams(childParams);
                      EllipseHoleView hole = activity.ellipseHoleView;
                      // The ellipse cut-out covers 70% of the frame in each direction, about 462
                      // by 821 for the 660x1173 example.
                      hole.holeWidth = params.width * 0.7F;
                      hole.holeHeight = params.height * 0.7F;
                      hole.holeColor = ThemeConfig.current.getFaceBGColor(R.color.identity_toyger_circle_background);
                      hole.invalidate();
                      activity.ellipseHoleView.invalidate();
                  }
                  CircleHoleView circle = activity.findViewById(2131297134);
                  activity.circleHoleView = circle;
                  if (circle != null) {
                      ViewGroup.LayoutParams childParams = circle.getLayoutParams();
                      childParams.width = params.width;
                      childParams.height = params.height;
                      activity.circleHoleView.setLayoutParams(childParams);
                      CircleHoleView hole = activity.circleHoleView;
                      // In portrait the circle cut-out diameter follows the frame width.
                      hole.holeHeight = hole.holeWidth = params.width;
                      hole.holeColor = ThemeConfig.current.getFaceBGColor(R.color.identity_toyger_circle_background);
                      hole.invalidate();
                      activity.circleHoleView.invalidate();
                  }
                  View faceFrame = activity.getFaceFrameView();
                  if(faceFrame!=null){
                      ViewGroup.LayoutParams childParams = faceFrame.getLayoutParams();
                      childParams.width = params.width;
                      // The face frame is kept square at the frame width.
                      childParams.height = params.width;
                      faceFrame.setLayoutParams(childParams);
                  }
                  TextView tv_l_text_detect = activity.findViewById(2131296802);
                  if (tv_l_text_detect != null && tv_l_text_detect.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                      ViewGroup.MarginLayoutParams marginLayoutParams1 = (ViewGroup.MarginLayoutParams)
                              tv_l_text_detect.getLayoutParams();
                      // Pushes the detect text below the frame: its top margin becomes frame
                      // height plus 190, so 1363 for a 1173-tall frame, and its bottom margin is
                      // set to zero.
                      marginLayoutParams1.setMargins(marginLayoutParams1.getMarginStart(),
                              params.height+190,
                              marginLayoutParams1.getMarginEnd(), 0);
                      tv_l_text_detect.setLayoutParams(marginLayoutParams1);
                  }
                  ImageView imgClose = activity.findViewById(2131296525);
                  if(imgClose != null){
                      ViewGroup.LayoutParams childParams = imgClose.getLayoutParams();
                      childParams.width = params.width;
                      childParams.height = params.width;
                      imgClose.setLayoutParams(childParams);
                  }
              }

              // Both branches set the preview background to 0, a fully transparent color.
              View preview = activity.previewView;
              if (preview != null) {
                  preview.setBackgroundColor(0);
              }
              break;
        }

        // landscape preview
        View rl_l = activity.findViewById(2131297006);

        if(rl_l != null){
            // Landscape sizing starts from the container height minus a dimension resource, scaled
            // by FRAME_SCALE.
            int s_h = rl_l.getHeight();
            double px = activity.getResources().getDimension(2131165418);
            FrameLayout frameLayout = activity.findViewById(2131297123);
            ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
            params.height = (int) ((s_h - px) * FRAME_SCALE);
            // Example: a 1080 container and a 100-pixel dimension give (int)(980*0.66) = 646 tall.
            // For a 1280x720 preview the width then becomes (int)(646/720*1280) = 1148.
            params.width = (int) ((params.height) / (previewHeight * 1.0)*previewWidth) ;
            frameLayout.setLayoutParams(params);
            frameLayout.setBackgroundColor(
                    ThemeConfig.current.getFaceBGColor(R.color.identity_toyger_circle_background));
            // Unlike portrait, the circle view is cached before the ellipse. Its diameter below
            // follows the frame height, and its hole color is not set here.
            activity.circleHoleView = activity.findViewById(2131297134);
            EllipseHoleView ellipse = activity.findViewById(2131296510);
            activity.ellipseHoleView = ellipse;

            if (ellipse != null) {
                ViewGroup.LayoutParams childParams = ellipse.getLayoutParams();
                childParams.width = params.width;
                childParams.height = params.height;
                activity.ellipseHoleView.setLayoutParams(childParams);
                EllipseHoleView hole = activity.ellipseHoleView;
                hole.holeWidth = params.width * 0.7F;
                hole.holeHeight = params.height * 0.7F;
                hole.holeColor = ThemeConfig.current.getFaceBGColor(R.color.identity_toyger_circle_background);
                hole.invalidate();
                activity.ellipseHoleView.invalidate();
            }
            View circle = activity.circleHoleView;
            if (circle != null) {
                ViewGroup.LayoutParams childParams = circle.getLayoutParams();
                childParams.width = params.width;
                childParams.height = params.height;
                activity.circleHoleView.setLayoutParams(childParams);
                CircleHoleView hole = activity.circleHoleView;
                hole.holeHeight = hole.holeWidth = params.height;
                hole.invalidate();
            }
            ImageView id_exit_guid_from = activity.findViewById(2131296525);
            if (id_exit_guid_from != null) {
                ViewGroup.LayoutParams childParams = id_exit_guid_from.getLayoutParams();
                // The close image, like the face frame further down, is made square at the frame
                // height.
                childParams.height = childParams.width = params.height;
                id_exit_guid_from.setLayoutParams(childParams);
            }
            TextView tv_l_text_detect = activity.findViewById(2131296802);
            if (tv_l_text_detect != null && tv_l_text_detect.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams1 = (ViewGroup.MarginLayoutParams)
                        tv_l_text_detect.getLayoutParams();
                // In landscape the detect text gets no top offset.
                marginLayoutParams1.setMargins(marginLayoutParams1.getMarginStart(), 0,
                        marginLayoutParams1.getMarginEnd(), 0);
                tv_l_text_detect.setLayoutParams(marginLayoutParams1);
            }
            View faceFrame = activity.getFaceFrameView();
            if(faceFrame!=null){
                ViewGroup.LayoutParams childParams = faceFrame.getLayoutParams();
                childParams.height = childParams.width = params.height;
                faceFrame.setLayoutParams(childParams);
            }
        }
        View preview = activity.previewView;
        if (preview != null) {
            preview.setBackgroundColor(0);
        }
        break;
      }

	  case 902 :
	  {
    	// 902: the face capture has finished. The upload task goes to the upload handler first,
    	// and then the shared timeout is rescheduled.
    	RecordService.getInstance ( )
    	  .recordEvent ( RecordLevel.LOG_INFO, "faceScan", "status", "face collect completed" );

    	// do upload
    	activity.uploadHandler.post ( new ToygerUiTask ( activity, 0x5 ) );

    	// Task kind 0x6 is posted on the timeout handler when that handler exists. Otherwise it
    	// runs right away on this thread.
    	final ToygerUiTask timeout_task =
    	  new ToygerUiTask ( activity, 0x6 );

          final android.os.Handler timeout_handler =
            TimeoutManager.getHandler ( );

          // restart the 10-minute timeout
          if ( timeout_handler != null )
          {
            TimeoutTask task = TimeoutManager.timeoutTask;

            // Removing before posting keeps one pending timeout instead of stacking one per
            // capture.
            timeout_handler.removeCallbacks ( task );

            timeout_handler.postDelayed ( task, 600000L );
          }

          final android.os.Handler handler =
        	TimeoutManager.getHandler ( );

          if ( handler != null )
          {
        	handler.post ( timeout_task );
          }

          else
          {
            timeout_task.run ( );
          }

        break;
	  }

	  case 903 :
	  {
		// 903 reports a capture error code in obj.
		String  code = (String)msg.obj;
		if (TextUtils.isEmpty(code)) {
			code = "CODE_SYSTEM_EXC"; // unknown error, default to 'CODE_SYSTEM_EXC'
		}
    	// Detection is stopped, and the shared FaceEventListener is marked stopped, before any
    	// alert appears.
    	activity.stopDetection();
	    FaceEventListener.getInstance().setStopped(true);
		// add alert tip
		if(!activity.showErrorAlert(code, new s_2(activity,6,code))){
			// When showErrorAlert returns false, the activity exits with the code at once.
			// Otherwise the alert's action, built with the same code, decides what follows.
			activity.exitWithCode(code);
		}
		break;
	  }

      case 910 :
    	activity.restartDetection();
        break;

      case 911 :
        // 911 and 912 both forward arg1 to onDetectUpdate.
        activity.onDetectUpdate ( msg.arg1 );
        break;

      case 912 :
        activity.onDetectUpdate ( msg.arg1 );
        break;

      case 913 :
      {
        // 913 marks the activity as uploading, starts the loading animation if one exists, and
        // shows the loading container with themed text.
        activity.uploading = true;
        LoadingAnimator animator = activity.loadingAnimator;
        if (null != animator) {
            animator.start();
        }
        LinearLayout loading_con = activity.findViewById(2131297135);
        TextView loadingText = activity.findViewById(2131297039);
        activity.loadingText = loadingText;
        if (null != loadingText) {
            loadingText.setTextColor(ThemeConfig.current.getVerifyLoadingColor(R.color.dtf_loading_frame_color));
            activity.loadingText.setText(2131886551);
        }

        if (null != loading_con && loading_con.getVisibility() != View.VISIBLE) {
            loading_con.setVisibility(View.VISIBLE);
        }
        activity.setLoadingVisible(true);
        break;
      }

      case 914 :
    	// 914 runs task kind 0x1 through runOnUiThread instead of running it directly in this
    	// handler.
    	activity.runOnUiThread ( new ToygerUiTask ( activity, 0x1 ) );
    	break;

      case 915 :
      {
	      // 915 applies the color in arg1 to the background and to both cut-out views. This relies
	      // on 901 having already filled circleHoleView and ellipseHoleView.
	      int color = msg.arg1;
	      activity.backgroundView.setBackgroundColor ( color );
	      CircleHoleView circle = activity.circleHoleView;
	      circle.holeColor = color;
	      circle.invalidate();
	      EllipseHoleView ellipse = activity.ellipseHoleView;
	      ellipse.holeColor = color;
	      ellipse.invalidate();
	      break;
      }

      case 916 :
        break;

      case 1001 :
      {
    	// 1001 exits with the code string carried in obj.
    	String info = (String)msg.obj;
    	activity.exitWithCode(info);
        break;
      }

      case 1002 :
        // 1002 and 1003 share the same upload error path.
        ToygerActivity.onUploadError ( activity );
        break;

      case 1003 :
        ToygerActivity.onUploadError ( activity );
        break;

      case 1004 :
      {
        // 1004 builds a cancel-confirmation overlay from string resources. Nothing happens when
        // the overlay view is absent.
        String tip_info = activity.getString ( 2131886351 );

        String tip_cancel = activity.getString ( 2131886394 );

        String tip_back = activity.getString ( 2131886396 );

        String tip_continue = activity.getString ( 2131886393 );

        ActivityAction action = new ActivityAction ( 15, activity );

        IdentityAlertOverlay alertoverlay = (IdentityAlertOverlay) activity.findViewById(2131296581);
        if (alertoverlay != null) {
            alertoverlay.setTitleText(tip_info);
            alertoverlay.setMessageText(tip_cancel);
            // The continue text decides which button type is set before the confirm text is
            // applied.
            if (tip_continue != null) {
                alertoverlay.setCancelText(tip_continue);
                alertoverlay.setButtonType(true);
            } else {
                alertoverlay.setButtonType(false);
            }
            alertoverlay.setConfirmText(tip_back);
            alertoverlay.setVisibility(View.VISIBLE);
            alertoverlay.setCommAlertOverlayListener(new OverlayListener(21, action));
        }
        break;
      }

      default :
        break;
    }
  }
  /**
   * Loading screen: 1001 closes it with a result code, and 1002 starts the module for the current
   * product. Any other code does nothing.
   */
  private static boolean handleMessage(SystemLoadingActivity activity, Message msg) {
    int what = msg.what;
    if (1001 == what) {
      String code = (String) msg.obj;
      // An empty or null code becomes CODE_SYSTEM_EXC.
      String resultCode = TextUtils.isEmpty(code) ? "CODE_SYSTEM_EXC" : code;
      activity.finish();
      // The time elapsed since activity.startTime is logged as a string such as 1532ms.
      String endTime = StringJoin.concat(new StringBuilder(), System.currentTimeMillis() - activity.startTime, "ms");
      RecordService.getInstance().recordEventPage(RecordLevel.LOG_INFO, "LOADING_EXIT", "LOADING", endTime, resultCode);
      IdentityState.getInstance().finishWithResult(resultCode);
    } else if (1002 == what) {
      // result and model carry the outcome. model starts as the NFC-unsupported code and is
      // replaced by most branches, and result stays false unless a module starts.
      boolean result = false;
      String model = "CODE_NFC_UNSUPPORTED";
      NfcConfigRes nfcConfig = IdentityState.getInstance().nfcConfig;
      String tipSubText = IdentityState.getInstance().tipSubText;
      String productCode = IdentityState.getInstance().languageCode;
      // Without a product code the activity fails at once. Unlike the other paths, finish is not
      // called here.
      if (productCode == null) {
        activity.failWithCode("CODE_PRODUCT_CODE_PARAM_EXCEPTION");
      } else {
        // The five face product codes skip this block and go to the reflective face start in the
        // else below.
        if (!"FACE_IDU".equals(productCode) && !"FACE_LIVENESS".equals(productCode) && !"FACE_LIVENESS_PRO".equals(productCode) && !"FACE_VERIFY".equals(productCode) && !"eKYC_NDI".equals(productCode)) {
          if ("ID_OCR".equals(productCode)) {
            // tipSubText equal to "1" is passed to startOcr as a flag. In the other branches the
            // same value picks the guide screen.
            result = ModuleLauncher.startOcr(activity, "1".equals(tipSubText));
            if (!result) {
              model = "CODE_CLIENT_OCR_MODULE_NOT_EXIST";
            } else {
              model = "";
            }
          } else if ("ID_NFC".equals(productCode)) {
            // Without the NFC system feature only a warning is recorded. result stays false and
            // model keeps CODE_NFC_UNSUPPORTED, which then reaches failWithCode.
            if (!activity.getPackageManager().hasSystemFeature("android.hardware.nfc")) {
              RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "START_CKYC", "docType", "01000000", "warning", "CODE_NFC_UNSUPPORTED");
            } else if (!"1".equals(tipSubText)) {
              result = activity.startNfc(nfcConfig);
              if (!result) {
                model = "CODE_CLIENT_NFC_MODULE_NOT_EXIST";
              } else {
                model = "";
              }
            } else {
              ModuleLauncher.startGuide(activity);
              model = "";
              result = true;
            }
          } else if ("eKYC".equals(productCode)) {
            if (!"1".equals(tipSubText)) {
              String docType = IdentityState.getInstance().countryCode;
              RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "START_CKYC", "docType", docType);
              // eKYC with this document type and an NFC config uses NFC when the device has the
              // feature and falls back to OCR when it does not. Other document types go straight
              // to OCR.
              if ("01000000".equals(docType) && nfcConfig != null) {
                boolean hasNfc = activity.getPackageManager().hasSystemFeature("android.hardware.nfc");
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "START_CKYC", "docType", docType, "FEATURE_NFC", String.valueOf(hasNfc));
                if (!hasNfc) {
                  result = ModuleLauncher.startOcr(activity, "1".equals(IdentityState.getInstance().tipSubText));
                } else {
                  result = activity.startNfc(nfcConfig);
                }
              } else {
                result = ModuleLauncher.startOcr(activity, "1".equals(IdentityState.getInstance().tipSubText));
              }
              model = "";
            } else {
              ModuleLauncher.startGuide(activity);
              model = "";
              result = true;
            }
          } else if ("eKYC_PRO".equals(productCode)) {
            Log.d("TAG", "productCode:".concat(productCode));
            if (!"1".equals(tipSubText)) {
              // eKYC_PRO always starts OCR with the flag false.
              result = ModuleLauncher.startOcr(activity, false);
              model = "";
            } else {
              ModuleLauncher.startGuide(activity);
              model = "";
              result = true;
            }
          } else {
            // Any other product code counts as success without starting a module.
            model = "";
            result = true;
          }
        } else {
          RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "START_INIT", "NavigationUtils", "startFace");
          // the face module is optional, so it is started by reflection
          try {
            // start(Context, boolean) is called as a static method with the flag true. If loading
            // the class, finding the method or the call itself throws, the exception is recorded
            // and result stays false.
            result = (Boolean) activity.getClassLoader()
                    .loadClass("com.alrodor.identity.face.IdentityFaceApi")
                    .getDeclaredMethod("start", Context.class, boolean.class)
                    .invoke(null, activity, Boolean.TRUE);
          } catch (Exception e) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "START_INIT", "action", "startFace", "status", "catchException", "exception", e.toString());
          }
          if (!result) {
            model = "CODE_CLIENT_FACE_MODULE_NOT_EXIST";
          } else {
            model = "";
          }
        }

        // Elapsed time is measured after the launch attempt.
        String endTime = StringJoin.concat(new StringBuilder(), System.currentTimeMillis() - activity.startTime, "ms");
        if (!result) {
          RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "START_INIT", "action", "initSDK", "status", "error", "productCode", productCode, "errMsg", "CODE_CLIENT_MODULE_NOT_EXIST");
          // On failure, the model code set by the branch goes to failWithCode. The generic
          // module-missing text only goes to the log.
          activity.failWithCode(model);
        } else {
          RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "START_INIT", "action", "initSDK", "status", "success", "productCode", productCode);
          RecordService.getInstance().recordEventPage(RecordLevel.LOG_INFO, "LOADING_EXIT", "LOADING", endTime, "SUCCESS");
        }

        // The loading screen finishes after both success and failure.
        activity.finish();
      }
    }

    return true;
  }
  /**
   * Upload result page. retryCount is checked before anything else, so once it reaches zero every
   * message, including null, only shows the over-time alert and returns false.
   */
  private static
    boolean
  handleMessage
  (
    BaseIDCardResultActivity activity,
    Message           msg
  )
  {
    // Example: with retryCount 2, two error messages (1002 or 1003) bring it to 0, and the next
    // message of any code shows this alert.
    if ( activity.retryCount <= 0 )
    {
        activity.showAlert(activity.getResources().getString(2131886411), "", activity.getResources().getString(2131886395), null, "ocr_over_time_code", new ConfirmAction(28,activity));
        return ( false );
    }

    if ( msg == null )
    {
      return ( false );
    }

    // 1000 is the page's max-time message and ends the page with CODE_OCR_SDK_MAX_TIME_OUT.
    if ( 1000 == msg.what )
    {
      BaseIDCardResultActivity.finishWithCode(activity, "CODE_OCR_SDK_MAX_TIME_OUT");
    }

    else if ( 1001 == msg.what )
    {
      String result = (String) msg.obj;

      // A result arrived, so the pending 1000 is removed to keep the max-time exit from firing
      // afterwards. The result is then stored in IdentityState before the activity is told.
      activity.handler.removeMessages(1000);

      IdentityState.getInstance().finishWithResult(result);

      activity.onResultUploaded(result);
    } else if (1002 == msg.what) {

      // Network error: one retry is used up before the retryable alert is shown.
      activity.retryCount--;
        activity.showAlert(activity.getResources().getString(2131886403), activity.getResources().getString(2131886394), activity.getResources().getString(2131886396), activity.getResources().getString(2131886393), "ORC_RES_PAGE_NET_ERROR_CODE", new Dispatcher(29,activity));
    } else if (1003 == msg.what){
      // Upload timeout also uses one retry, and its alert offers a single button.
      activity.retryCount--;
        activity.showAlert(activity.getResources().getString(2131886356), activity.getResources().getString(2131886533), activity.getResources().getString(2131886396), null, "ocr_out_time_code", new ActivityAction(22,activity));
    }

    return ( false );
  }
  /**
   * Same flow and retry counting as the base result page, with different alert action objects.
   */
  private static
  boolean
  handleMessage
  (
    IDCardResultProActivity activity,
    Message           msg
  )
  {
    if ( activity.retryCount <= 0 )
    {
      activity.showAlert(activity.getResources().getString( 2131886411 ),
        "",
        activity.getResources().getString( 2131886395 ),
        null,
        "ocr_over_time_code",
        new CallbackAdapter(3,activity));
      return ( false );
    }

    if ( msg == null )
    {
      return ( false );
    }
    if ( 1000 == msg.what )
    {
    	IDCardResultProActivity.finishWithCode(activity, "CODE_OCR_SDK_MAX_TIME_OUT");
    }
    else if ( 1001 == msg.what )
    {
      String result = (String) msg.obj;

    	// remove timeout flow first.
      activity.handler.removeMessages(1000);

      IdentityState.getInstance().finishWithResult(result);

      activity.onResultUploaded(result);
    } else if (1002 == msg.what) {

      activity.retryCount--;
      activity.showAlert(activity.getResources().getString(2131886403), activity.getResources().getString(2131886394), activity.getResources().getString(2131886396), activity.getResources().getString(2131886393), "ORC_RES_PAGE_NET_ERROR_CODE",new ActivityBinding(0,activity));
    }
    else if (1003 == msg.what){
      activity.retryCount--;
      activity.showAlert(activity.getResources().getString(2131886356), activity.getResources().getString(2131886533), activity.getResources().getString(2131886396), null, "ocr_out_time_code",new ProResultAction(4,activity));
    }

    return ( false );
  }
  /**
   * Card scan steps. Unlike the result pages, the limit test here is below zero, so a count of 0
   * still allows one more message. The counter is lowered by 1011, 1015, 1016 and 1017, and it is
   * reset when a new side starts.
   */
  private static void handleMessage(CardScanActivity activity, Message msg) {
    AtomicBoolean recognized = activity.recognized;

    Log.d("CardScanActivity", "handleMessage ocrRetryCnt:" + activity.ocrRetryCount + "   message.what:" + msg.what);
    int retries = activity.ocrRetryCount;
    // Example: with ocrRetryCount 1, a 1011 sets it to 0 and the next failure sets it to -1. Only
    // the message after that hits this alert, which also stops scanning.
    if (retries < 0) {
      activity.setScanning(false);
      activity.showAlert(activity.getResources().getString(2131886401), activity.getResources().getString(2131886397), activity.getResources().getString(2131886395), null, "ocr_over_time_code", new CallbackAdapter(2,activity));
      return;
    }

    int what = msg.what;
    // 1005 moves on after a successful read. 1012 schedules it 300 ms later.
    if (1005 == what) {
      activity.scanIndex++;
      String productCode = IdentityState.getInstance().languageCode;
      int maxScanCount = IdentityState.getInstance().maxScanCount;

      // Scanning ends when scanIndex reaches the whitelist size, or reaches maxScanCount for
      // eKYC_PRO. Example: with two whitelist entries, the 1005 that raises scanIndex to 1 starts
      // another pass, and the one that raises it to 2 finishes.
      if (!"eKYC_PRO".equals(productCode) && activity.scanIndex > IdentityState.getInstance().whitelist.size() - 1
              || "eKYC_PRO".equals(productCode) && activity.scanIndex >= maxScanCount) {
        // Nothing is routed once the activity is finishing.
        if (!activity.isFinishing()) {
          IdentityOcrInfo faceInfo = IdentityState.getInstance().faceOcrInfo;
          // The copy below only happens when both infos, their ocrResult and the inner result are
          // all non-null.
          IdentityOcrInfo idCardInfo = IdentityState.getInstance().idCardOcrInfo;
          // copy the validity fields of the second result into the first one
          if (idCardInfo != null) {
            IDCardOcrResult source = idCardInfo.ocrResult;
            if (source != null) {
              IDCardOcrResult.OcrResult sourceResult = source.ocrResult;
              if (sourceResult != null && faceInfo != null) {
                IDCardOcrResult target = faceInfo.ocrResult;
                if (target != null) {
                  IDCardOcrResult.OcrResult targetResult = target.ocrResult;
                  if (targetResult != null) {
                    targetResult.expiryDate = sourceResult.expiryDate;
                    targetResult.originOfIssue = sourceResult.originOfIssue;
                    targetResult.issueDate = sourceResult.issueDate;
                  }
                }
              }
            }
          }

          // backOcrInfo takes faceOcrInfo after the copy, so it holds the merged fields.
          IdentityState.getInstance().backOcrInfo = faceInfo;
          String certificateType = IdentityState.getInstance().countryCode;
          // Routing needs a countryCode. When it is null, no screen starts and no result is
          // reported.
          if (certificateType != null) {
            String product = IdentityState.getInstance().languageCode;
            NfcConfigRes nfcConfig = IdentityState.getInstance().nfcConfig;
            if ("eKYC_PRO".equals(product)) {
              // eKYC_PRO goes to the pro result page when headers are set or the guide is enabled.
              // Otherwise onScanFinished handles it.
              if (IdentityState.getInstance().headers != null) {
                activity.startResultActivity(IDCardResultProActivity.class);
              } else if (GlobalConfig.guideEnabled) {
                activity.startResultActivity(IDCardResultProActivity.class);
              } else {
                activity.onScanFinished();
              }

              activity.reportResult("success");
            } else if ("01000000".equals(certificateType) && "ID_NFC".equals(product)) {
              ModuleLauncher.startNfc(activity);
              activity.reportResult("success");
            } else if ("01000000".equals(certificateType) && "eKYC".equals(product) && nfcConfig != null
                    && activity.getPackageManager().hasSystemFeature("android.hardware.nfc")) {
              ModuleLauncher.startNfc(activity);
              activity.reportResult("success");
            } else {
              // With the guide enabled, each listed countryCode value picks a result activity. A
              // value outside the list starts none but still reports success.
              if (GlobalConfig.guideEnabled) {
                if ("00000006".equals(certificateType) || "00000008".equals(certificateType)) {
                  activity.startResultActivity(HKIDCardResultActivity.class);
                } else if ("00000007".equals(certificateType) || "00000009".equals(certificateType)) {
                  activity.startResultActivity(HKGoThroughIDCardResultActivity.class);
                } else if ("01000000".equals(certificateType)) {
                  activity.startResultActivity(GlobalPassportIDCardResultActivity.class);
                } else if ("000000011".equals(certificateType)) {
                  activity.startResultActivity(MacaoIDCardResultActivity.class);
                } else if ("000000012".equals(certificateType)) {
                  activity.startResultActivity(TaiwanIDCardResultActivity.class);
                } else if ("00000001".equals(certificateType)) {
                  activity.startResultActivity(MainlandIDCardResultActivity.class);
                }
              } else {
                activity.onScanFinished();
              }
              activity.reportResult("success");
            }
          }
        }
      } else {
        // more sides to scan: reset and animate the scan frame again
        recognized.set(false);
        // A new side gets the full retry budget again from GlobalConfig.
        activity.ocrRetryCount = GlobalConfig.ocrRetryCount;
        activity.resetScanState();
        activity.startScan();
        IdentityScanView scanView = activity.scanView;
        if (scanView != null) {
          androidx.appcompat.widget.b onEnd = new androidx.appcompat.widget.b(4, activity);
          scanView.stopScanAnimation();
          float rectHeigth = scanView.scanFrame.getRectHeigth();
          float rectTop = scanView.scanFrame.getRectTop();
          ValueAnimator animator = new ValueAnimator();
          // The scan line animates once, at constant speed, from 0 to half the frame height over
          // 500 ms. For example, a 400-pixel frame moves it 200 pixels. The update and end
          // listeners get the frame top and height, and the end listener also gets onEnd.
          animator.setFloatValues(0.0F, rectHeigth / 2.0F);
          animator.setDuration(500);
          animator.setInterpolator(new LinearInterpolator());
          animator.setRepeatCount(0);
          animator.addUpdateListener(new ScanLineUpdateListener(scanView, rectTop, rectHeigth));
          animator.addListener(new ScanLineEndListener(scanView, rectTop, rectHeigth, onEnd));
          animator.start();
        }
      }
    } else if (1007 == what) {
      // 1007 hands the whole message to handleOcrResult.
      activity.handleOcrResult(msg);
    } else if (1008 == what) {
      // 1008 turns detecting on and 1009 turns it off.
      activity.setDetecting(true);
    } else if (1009 == what) {
      activity.setDetecting(false);
    } else if (1010 == what) {
      // A network error does not use up a retry, unlike 1011, 1015, 1016 and 1017.
      activity.setScanning(false);
      activity.showAlert(activity.getResources().getString(2131886403), activity.getResources().getString(2131886394), activity.getResources().getString(2131886396), activity.getResources().getString(2131886393), "ocr_network_error_code", new NetworkRetryAction(activity));
    } else if (1011 == what) {
      // A failed read uses one retry, counted from the value read at entry.
      activity.ocrRetryCount = retries - 1;
      activity.setScanning(false);
      String var43 = activity.getResources().getString(2131886399);
      String var48 = activity.getResources().getString(2131886397);
      String var58 = activity.getResources().getString(2131886396);
      activity.showAlert(var43, var48, var58, null, "ocr_failed_code", new FailedRetryAction(activity, 1));
    } else if (1012 == what) {
      Handler handler = activity.handler;
      activity.setScanning(false);
      ImageView var45 = activity.findViewById(2131296604);
      if (var45 != null) {
        var45.setImageResource(2131231210);
        var45.setVisibility(View.VISIBLE);
      }

      TextView var49 = activity.findViewById(2131296596);
      if (var49 != null) {
        int ocrType = activity.ocrType;
        if (2 == ocrType) {
          // ocrType 2 and 3 get the same text. Other types keep the current text.
          var49.setText(2131886547);
        } else if (3 == ocrType) {
          var49.setText(2131886547);
        }
      }

      View var51 = activity.findViewById(2131296609);
      if (var51 != null) {
        var51.setVisibility(View.INVISIBLE);
      }

      View var54 = activity.findViewById(2131296611);
      if (var54 != null) {
        var54.setVisibility(View.INVISIBLE);
      }

      // Cancelling 1013 stops the max-timeout exit handled below once a read has succeeded. 1005
      // is then sent after 300 ms to move to the next side.
      handler.removeMessages(1013);
      RecordService.getInstance ( ).recordEvent
        (
          RecordLevel.LOG_INFO,
          "ocrSuccess",
          "status", "success",
          "ocrType", HashUtil.toTypeName ( activity.ocrType )
        );
      handler.sendEmptyMessageDelayed(1005, 300L);
    } else if (1013 == what) {
      RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "sdkMaxTimeout", "status", "error");
      activity.exitWithCode("CODE_OCR_SDK_MAX_TIME_OUT");
    } else if (1015 == what) {
      activity.ocrRetryCount = retries - 1;
      activity.setScanning(false);
      String var46 = activity.getResources().getString(2131886413);
      String var50 = activity.getResources().getString(2131886414);
      String var52 = activity.getResources().getString(2131886396);
      activity.showAlert(var46, var50, var52, null, "OCR_TYPE_ERROR_CODE", new WrappedListener(6,activity));
    } else if (1016 == what) {

      // 1016 only counts when no card has been recognized, and it leaves scanning on.
      if (!recognized.get()) {
        activity.ocrRetryCount--;
        String var44 = activity.getResources().getString(2131886356);
        String var47 = activity.getResources().getString(2131886397);
        activity.showAlert(var44, var47, activity.getResources().getString(2131886396), null, "ocr_out_time_code", new BackPressCallback(activity, 1));
      }
    } else if (1017 == what) {
      activity.ocrRetryCount = retries - 1;
      activity.setScanning(false);
      String var55 = activity.getResources().getString(2131886397);
      activity.showAlert(var55, "", activity.getResources().getString(2131886396), null, "ocr_msg_error_code", new MessageErrorAction(activity));
    } else if (1018 == what) {
      Object var41 = msg.obj;
      if (var41 != null) {
        String var60 = (String)var41;
        // Only the two camera error codes, matched ignoring case, raise an alert. Other codes or a
        // null obj are ignored.
        if ("CODE_ERROR_CAMERA_OPEN_ERROR".equalsIgnoreCase(var60) || "CODE_ERROR_CAMERA_STREAM_ERROR".equalsIgnoreCase(var60)) {
          activity.showAlert(activity.getResources().getString(2131886349), activity.getResources().getString(2131886344), activity.getResources().getString(2131886334), null, var60, new AlertListener(13,activity,var60,false));
        }
      }
    }
  }
  /**
   * Final verify page: 1001 stores the result and closes the page, 1002 and 1003 switch the
   * timeout flag, and 1004 shows the cancel overlay. A null message or any other code does
   * nothing.
   */
  private static
    void
  handleMessage
  (
    FinalVerifyActivity activity,
    android.os.Message       msg
  )
  {
    if ( msg == null )
    {
      return;
    }

    if ( 1001 == msg.what )
    {
      String result = (String) msg.obj;

      IdentityState.getInstance().finishWithResult(result);

      activity.finish();
    }

    else if ( 1003 == msg.what )
    {
      // 1003 turns the timeout flag on and 1002 turns it off.
      FinalVerifyActivity.setTimeoutRunning(activity, true);
    }

    else if ( 1002 == msg.what )
    {
      FinalVerifyActivity.setTimeoutRunning(activity, false);
    }
    // alert build.
    else if ( 1004 == msg.what )
    {

      String tip_info = activity.getString ( 2131886351 );

      String tip_cancel = activity.getString ( 2131886394 );

      String tip_back = activity.getString ( 2131886396 );

      String tip_continue = activity.getString ( 2131886393 );

      // The activity is wrapped in ClientAdapter, and then in WrappedListener kind 13, before
      // being handed to the overlay.
      ClientAdapter listener = new ClientAdapter ( (Object) activity );

        IdentityAlertOverlay alertoverlay = (IdentityAlertOverlay) activity.findViewById(2131296581);
        if (alertoverlay != null) {
            alertoverlay.setTitleText(tip_info);
            alertoverlay.setMessageText(tip_cancel);
            if (tip_continue != null) {
                alertoverlay.setCancelText(tip_continue);
                alertoverlay.setButtonType(true);
            } else {
                alertoverlay.setButtonType(false);
            }
            alertoverlay.setConfirmText(tip_back);
            alertoverlay.setVisibility(View.VISIBLE);
            alertoverlay.setCommAlertOverlayListener(new WrappedListener(13, listener));
        }
    }
  }

}
