/*
 * Shows a dialog that runs one fingerprint scan with a cipher the caller supplies through
 * setCipher, starting at each resume and stopping at pause or on the cancel button. On success it
 * encrypts a fixed message with the authenticated cipher, Base64-encodes it and passes it to the
 * listener. Errors, failed matches and help text go to the error label and to the listener. The
 * selfCancelled flag separates cancellations started here from errors reported by the system. Both
 * setters must run before the fragment resumes, and a null cipher means no scan starts.
 */
package com.lorneno.talk.ui.wallet.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.wallet.walletutils.FingerprintAuthManager;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * FingerprintManager and getSystemService(Class) need API 23, which is Marshmallow.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintPayDialogFragment extends DialogFragment {

  /**
   * 开启手机指纹识别权限
   */
  public static final int REQUEST_CODE_USE_FINGERPRINT = 4353;

  // 用指纹密钥加密的明文
  private static final String SECRET_MESSAGE = "Very secret message";

  /**
   * Bound in onCreateView; shows error, failure and help messages.
   */
  private TextView errorTextView;
  private FingerprintManager fingerprintManager;
  /**
   * A new signal is made for each scan; stopListening cancels it and sets it to null.
   */
  private CancellationSignal cancellationSignal;
  /**
   * True after stopListening, so the error that follows our own cancel is not shown in the dialog.
   */
  private boolean selfCancelled;
  /**
   * May be null; each callback checks it before use.
   */
  private FingerprintAuthManager.FingerprintCallback fingerprintListener;

  /**
   * Wrapped in a new CryptoObject at each resume.
   */
  private Cipher cipher;

  /**
   * True when USE_FINGERPRINT is not granted.
   */
  private boolean lacksFingerprintPermission() {
    return ContextCompat.checkSelfPermission(getContext(),
        Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED;
  }

  private void startAuthentication(@Nullable Cipher cipher) {
    // With no cipher there is nothing to authenticate, so no signal is made and the flag is left
    // as it is.
    if (null == cipher) return;
    // Cleared before the scan so an earlier stopListening does not hide this scan's errors.
    selfCancelled = false;
    cancellationSignal = new CancellationSignal();
    if (lacksFingerprintPermission()) {
      // Only asks for the permission; no scan starts during this call.
      requestPermissions(new String[]{ Manifest.permission.USE_FINGERPRINT }, REQUEST_CODE_USE_FINGERPRINT);
    } else {
      // Flags are 0, and a null handler delivers the callbacks on the main looper.
      fingerprintManager.authenticate(new FingerprintManager.CryptoObject(cipher), cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
        @Override public void onAuthenticationError(final int errorCode, final CharSequence errString) {
          // Self-cancelled errors skip the UI; on a lockout the dialog shows a toast and closes.
          if (!selfCancelled) {
            errorTextView.setText(errString);
            if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
              ToastUtils.showToast(errString);
              FingerprintPayDialogFragment.this.dismiss();
            }
          }
          // The listener hears about errors even when the cancel came from here.
          if (null != fingerprintListener) {
            fingerprintListener.onError(errorCode, errString);
          }
        }

        @Override public void onAuthenticationFailed() {
          if (errorTextView != null) {
            errorTextView.setText("指纹认证失败，请再试一次");
          }
          if (null != fingerprintListener) {
            fingerprintListener.onFailed();
          }
        }

        @Override public void onAuthenticationHelp(final int helpCode, final CharSequence helpString) {
          // Help code 1023 is kept off the label but is still forwarded to the listener.
          if (errorTextView != null && helpCode != 1023) {
            errorTextView.setText(helpString);
          }
          if (null != fingerprintListener) {
            fingerprintListener.onHelp(helpCode, helpString);
          }
        }

        @Override public void onAuthenticationSucceeded(final FingerprintManager.AuthenticationResult result) {
          ToastUtils.showToast(R.string.auto_fingerprintdialogfragment_toast_uitl_be9c6e5f);
          FingerprintPayDialogFragment.this.dismiss();
          if (null != fingerprintListener) {
            // Passes null instead of a cipher text if the result or its crypto object is missing.
            fingerprintListener.onSucceeded(result, (null != result && null != result.getCryptoObject())
                ? encryptMessage(result.getCryptoObject().getCipher()) : null);
          }
        }
      }, null);
    }
  }

  /**
   * Does nothing when no scan is active, so calling it twice is harmless.
   */
  private void stopListening() {
    if (cancellationSignal != null) {
      cancellationSignal.cancel();
      cancellationSignal = null;
      selfCancelled = true;
    }
  }

  /**
   * 加密
   */
  private String encryptMessage(final Cipher cipher) {
    // Stays null when the cipher is null or encryption throws.
    String pwdCipher = null;
    if (null != cipher) {
      try {
        // Encrypts the message bytes in the platform default charset with the cipher the sensor
        // unlocked.
        final byte[] encrypted = cipher.doFinal(SECRET_MESSAGE.getBytes());
        // DEFAULT flags wrap the output every 76 characters and add a trailing newline.
        pwdCipher = Base64.encodeToString(encrypted, Base64.DEFAULT);
      } catch (BadPaddingException | IllegalBlockSizeException e) {
        Toast.makeText(getActivity(), "Failed to encrypt the data with the generated key. Retry the purchase", Toast.LENGTH_LONG).show();
        new StringBuilder().append("Failed to encrypt the data with the generated key.").append(e.getMessage());
      }
    }
    return pwdCipher;
  }

  /**
   * Read only at the next onResume.
   */
  public void setCipher(Cipher cipher) {
    this.cipher = cipher;
  }

  public void setFingerprintListener(FingerprintAuthManager.FingerprintCallback mFingerprintListener) {
    this.fingerprintListener = mFingerprintListener;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    fingerprintManager =
        (FingerprintManager) getContext().getSystemService(FingerprintManager.class);
    // Uses the Material light dialog theme with the normal style.
    setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fingerprint_dialog, container, false);
    errorTextView = (TextView) view.findViewById(R.id.error_msg);
    ((TextView) view.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dismisses first, then cancels the scan so its cancel error is suppressed.
        dismiss();
        stopListening();
      }
    });
    return view;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops the sensor in the background; onResume starts a new scan with the same cipher.
    stopListening();
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
    startAuthentication(cipher);
  }
}
