/*
 * Shows the outcome page after a face verification attempt and sends that outcome to the result
 * listener held by the shared FaceVerifyProcess. onCreate copies the result fields from the
 * arguments. setupView, called from BaseFragment.onCreateView, adds the result layout, hides the
 * title bar and picks one of three views: local error, success or server failure. The user leaves
 * with the complete, exit or retry button or with the back key. When none of these has acted,
 * onStop and onDestroy report through checkIsNeedReturn. The shared clicked flag makes only the
 * first of these paths act. Retry hands control back to the live fragment instead of reporting a
 * result.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.cloud.huiyansdkface.R;
import com.tencent.cloud.huiyansdkface.facelight.common.EventReporter;
import com.tencent.cloud.huiyansdkface.facelight.net.model.result.RiskInfo;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyProcess;
import com.tencent.cloud.huiyansdkface.facelight.ui.FaceVerifyActivity;
import com.tencent.cloud.huiyansdkface.normal.tools.Logger;

public class FaceResultFragment extends BaseFragment {
    /**
     * Taken from FaceVerifyProcess.getInstance() in onCreate. It supplies the retry count, the
     * finished flag, the live type and the result listener that every reporting path uses.
     */
    private FaceVerifyProcess verifyProcess;

    private ImageView successIcon, failIcon;
    private TextView titleText;
    private LinearLayout reasonLayout;
    private TextView reasonText, reasonText2, reasonText3;
    private TextView completeButton, retryButton, exitButton;

    /**
     * clicked is set by the first button or back-key press. Later presses and the lifecycle
     * fallback in checkIsNeedReturn see it and do nothing.
     */
    private boolean isRetryClicked, clicked;

    /**
     * Both flags come from the arguments. faceLocalError wins over verifySuccess, both when
     * initViews picks a view and when the error domain is chosen: for a local error the domain is
     * fixed to the native-process domain instead of the domain field.
     */
    private boolean verifySuccess, faceLocalError;
    private String domain, faceShowMsg, faceCode, faceMsg;
    private String sign, liveRate, similarity;
    private RiskInfo riskInfo;
    /**
     * A string flag; only the exact value "1" allows a retry button on the failure view.
     */
    private String isRetry;
    private String userImage;

    private void showFailView() {//刷脸失败
        Logger.info("FaceResultFragment", "showFailView");

        this.titleText.setText(R.string.wbcf_verify_failed);
        this.failIcon.setVisibility(View.VISIBLE);
        // The retry button appears only when isRetry is "1" and fewer than 3 retries are recorded.
        // For example, a count of 2 shows it and a count of 3 hides it. The retry case in onClick
        // raises the count. Without retry, the exit button is restyled as the main button with the
        // quit wording.
        if ("1".equals(this.isRetry)) {
            //重试按钮控制开始
            if (this.verifyProcess.getRetryCount() < 3) {//当小于3的时候显示重试按钮，否则不显示重试按钮
                this.retryButton.setVisibility(View.VISIBLE);
            } else {
                this.retryButton.setVisibility(View.GONE);
            }
        } else {
            this.retryButton.setVisibility(View.GONE);

            this.exitButton.setText(R.string.wbcf_quit_verify);
            this.exitButton.setTextColor(getColorById(R.color.wbcf_white));
            this.exitButton.setBackgroundResource(R.drawable.wbcf_button_bg);
        }
        // Exit is shown in every failure case, so the user can leave even when retry is hidden.
        this.exitButton.setVisibility(View.VISIBLE);//退出按钮显示出来

        showReasonMsg(faceShowMsg);//设置失败原因
    }

    /**
     * Runs on every onResume. The root view only receives key events while it holds focus, which
     * is why focusable-in-touch-mode and requestFocus come before the listener.
     */
    private void setupKeyListener() {
        getView().setFocusableInTouchMode(true);//实现View 请求获得焦点
        getView().requestFocus();//当View中的全部子元素都请求焦点失败时本View向系统请求获得焦点。

        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is handled. Other keys and the down event
                // return false, so normal key handling goes on.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }

                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }

                // When a button has already acted, false is returned, so the back press falls
                // through to the default handling instead of reporting again.
                if (clicked) {
                    return false;
                }
                clicked = true;

                faceresult.FaceVerifyResult verifyResult;
                // The success branch marks the process finished and reports before it checks for
                // an activity. The failure branch checks the activity first, so with no activity a
                // failure is not reported here. The success result built here does not set
                // userImage, unlike the complete button.
                if (verifySuccess) {//刷脸结果成功

                    //保存刷脸标记
                    verifyProcess.setFaceVerifyFinished(true);

                    if (verifyProcess.getResultListener() != null) {
                        //构造刷脸结果
                        verifyResult = new faceresult.FaceVerifyResult();
                        verifyResult.setSuccess(true);
                        verifyResult.setLiveType(verifyProcess.getLiveType());
                        verifyResult.setSign(sign);
                        verifyResult.setRiskInfo(riskInfo);
                        verifyResult.setLiveRate(liveRate);
                        verifyResult.setSimilarity(similarity);
                        verifyResult.setError(null);
                        verifyProcess.getResultListener().onFinish(verifyResult);
                    }

                    //结束流程
                    if (getActivity() == null) {
                        return true;
                    }
                } else {
                    if (getActivity() == null) {
                        return true;
                    }

                    //保存刷脸标记
                    verifyProcess.setFaceVerifyFinished(true);

                    if (verifyProcess.getResultListener() != null) {
                        //构造刷脸结果
                        verifyResult = new faceresult.FaceVerifyResult();
                        verifyResult.setSuccess(false);
                        verifyResult.setLiveType(verifyProcess.getLiveType());
                        verifyResult.setSign(sign);
                        verifyResult.setRiskInfo(riskInfo);
                        verifyResult.setLiveRate(liveRate);
                        verifyResult.setSimilarity(similarity);

                        faceresult.FaceVerifyError verifyError = new faceresult.FaceVerifyError();
                        // Same domain rule as elsewhere: a local error always reports the
                        // native-process domain, any other failure reports the domain from the
                        // arguments.
                        verifyError.setDomain(faceLocalError ? "WBFaceErrorDomainNativeProcess" : domain);
                        verifyError.setCode(faceCode);
                        verifyError.setShowMsg(faceShowMsg);
                        verifyError.setFaceMsg(faceMsg);
                        verifyResult.setError(verifyError);

                        //结束流程
                        verifyProcess.getResultListener().onFinish(verifyResult);

                    }
                }
                // Both branches reach this line only when an activity exists. Finishing closes the
                // page, and returning true consumes the back key.
                getActivity().finish();

                return true;
            }
        });
    }

    private void initViews() {//初始化view
        Logger.info("FaceResultFragment", "init");

        this.successIcon = findView(R.id.verify_result_sucess);
        this.failIcon = findView(R.id.verify_result_fail);
        this.titleText = findView(R.id.tip_type);
        this.reasonLayout = findView(R.id.reasonLl);
        this.reasonText = findView(R.id.reason);
        this.reasonText2 = (TextView) findView(R.id.reason2);
        this.reasonText3 = (TextView) findView(R.id.reason3);

        // These three buttons get this fragment as their click listener, so their presses arrive
        // in onClick.
        this.completeButton = findClickableView(R.id.complete_button);
        this.retryButton = findClickableView(R.id.retry_button);
        this.exitButton = findClickableView(R.id.exit_button);

        // faceLocalError is checked first, so a local error always shows the failure view without
        // retry, whatever verifySuccess says.
        if (faceLocalError) {//本地错误
            //失败显示
            showGoToFailView();
        } else {
            if (verifySuccess) {//成功返回的成功页面
                //成功显示成功页面
                showSuccessView();
            } else {//否则展示失败提示
                //失败去失败页面
                showFailView();
            }
        }
    }

    /**
     * On success the reason area is hidden and only the complete button is made visible.
     */
    private void showSuccessView() {
        this.titleText.setText(R.string.wbcf_verify_success);
        this.successIcon.setVisibility(View.VISIBLE);
        this.reasonLayout.setVisibility(View.GONE);
        this.completeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Like showFailView, but the retry button is always hidden and the exit button always takes
     * the main-button style.
     */
    private void showGoToFailView() {//显示验证失败
        Logger.info("FaceResultFragment", "goToFailView");

        this.titleText.setText(R.string.wbcf_verify_failed);
        this.failIcon.setVisibility(View.VISIBLE);
        this.retryButton.setVisibility(View.GONE);

        this.exitButton.setText(R.string.wbcf_quit_verify);
        this.exitButton.setTextColor(getColorById(R.color.wbcf_white));
        this.exitButton.setBackgroundResource(R.drawable.wbcf_button_bg);
        this.exitButton.setVisibility(View.VISIBLE);

        showReasonMsg(faceShowMsg);//显示失败原因
    }

    private void showReasonMsg(String msg) {//显示刷脸失败原因
        Logger.info("FaceResultFragment", "to show msg=" + msg);
        if (msg.contains(";")) {//合并显示失败原因
            int i = msg.indexOf(";");//先找到;，各条原因之间用;分隔
            String reason1 = msg.substring(0, i);//取第一个位置
            String temp = msg.substring(i + 1);//取出第一个位置之后的所有字符串
            Logger.info("FaceResultFragment", "i=" + i + " ;reason1=" + reason1 + " ;temp=" + temp);
            if (temp.contains(";")) {
                i = temp.indexOf(";");
                String reason2 = temp.substring(0, i);
                temp = temp.substring(i + 1);
                Logger.info("FaceResultFragment", "i=" + i + " ;reason2=" + reason2 + " ;temp=" + temp);

                // ';' is not a regex metacharacter, so replaceAll removes it literally.
                String reason3 = temp.replaceAll(";", "");//将剩下的;去掉
                Logger.info("FaceResultFragment", "i=" + i + " ;reason3=" + reason3);

                this.reasonText.setText(reason1);
                this.reasonText2.setText(reason2);
                this.reasonText3.setText(reason3);
                return;
            } else {
                Logger.info("FaceResultFragment", "no more msg! reason2=" + temp);
                this.reasonText.setText(reason1);
                this.reasonText2.setText(temp);
            }
        } else {//只有一条原因
            this.reasonText.setText(msg);
            this.reasonText2.setVisibility(View.GONE);
        }

        // Reached in the one-part and two-part cases.
        this.reasonText3.setVisibility(View.GONE);
    }

    /**
     * Lifecycle fallback that reports the result when no button or back key has done so. It
     * returns false only when clicked is set. Otherwise it marks the process finished and returns
     * true, even when there is no listener and nothing is reported. The checks follow the same
     * order as initViews: local error, then success, then server failure.
     */
    private boolean checkIsNeedReturn() {//检查是否需要返回刷脸结果
        Logger.info("FaceResultFragment", "checkIsNeedReturn");

        if (this.clicked) {//点击按钮,表明，重试或者完成或者退出
            Logger.info("FaceResultFragment", "click page btn,no more operates!");
            return false;
        }

        //保存刷脸标记
        verifyProcess.setFaceVerifyFinished(true);

        faceresult.FaceVerifyResult verifyResult;
        // A local error is reported as a failure in the fixed native-process domain.
        if (this.faceLocalError) {//本地错误
            if (verifyProcess.getResultListener() == null) {
                return true;
            }
            //构造刷脸结果
            verifyResult = new faceresult.FaceVerifyResult();
            verifyResult.setSuccess(false);
            verifyResult.setLiveType(verifyProcess.getLiveType());
            verifyResult.setSign(sign);
            verifyResult.setRiskInfo(riskInfo);
            verifyResult.setLiveRate(liveRate);
            verifyResult.setSimilarity(similarity);

            faceresult.FaceVerifyError verifyError = new faceresult.FaceVerifyError();
            verifyError.setDomain("WBFaceErrorDomainNativeProcess");
            verifyError.setCode(faceCode);
            verifyError.setShowMsg(faceShowMsg);
            verifyError.setFaceMsg(faceMsg);
            verifyResult.setError(verifyError);

            //结束流程
            verifyProcess.getResultListener().onFinish(verifyResult);

        } else if (this.verifySuccess) {//刷脸成功
            if (verifyProcess.getResultListener() != null) {
                //构造刷脸结果
                verifyResult = new faceresult.FaceVerifyResult();
                verifyResult.setSuccess(true);
                verifyResult.setLiveType(verifyProcess.getLiveType());
                verifyResult.setSign(sign);
                verifyResult.setRiskInfo(riskInfo);
                verifyResult.setLiveRate(liveRate);
                verifyResult.setSimilarity(similarity);
                verifyResult.setUserImage(this.userImage);//最优帧数据
                verifyResult.setError(null);
                //结束流程
                verifyProcess.getResultListener().onFinish(verifyResult);
            }

        } else {
            if (verifyProcess.getResultListener() == null) {
                return true;
            }

            //构造刷脸结果
            verifyResult = new faceresult.FaceVerifyResult();
            verifyResult.setSuccess(false);
            verifyResult.setLiveType(verifyProcess.getLiveType());
            verifyResult.setSign(sign);
            verifyResult.setRiskInfo(riskInfo);
            verifyResult.setLiveRate(liveRate);
            verifyResult.setSimilarity(similarity);

            faceresult.FaceVerifyError verifyError = new faceresult.FaceVerifyError();
            verifyError.setDomain(domain);
            verifyError.setCode(faceCode);
            verifyError.setShowMsg(faceShowMsg);
            verifyError.setFaceMsg(faceMsg);
            verifyResult.setError(verifyError);

            //结束流程
            verifyProcess.getResultListener().onFinish(verifyResult);
        }

        return true;
    }


    /*
     * 点击事件：重试、完成或者退出
     */
    public void onClick(View view) {
        // Only the retry case fills this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.exit_button://退出
                Logger.info("FaceResultFragment", "exit_button click:" + this.clicked);
                // Each case checks and sets clicked, so the first press of any button blocks all
                // other buttons, the back key and the lifecycle fallback.
                if (this.clicked) {//防止多次点击
                    return;
                }
                this.clicked = true;

                // clicked is already set, so when there is no activity, nothing is reported from
                // this page by the exit path or by the later fallbacks.
                if (getActivity() == null) {
                    return;
                }

                //保存刷脸标记
                verifyProcess.setFaceVerifyFinished(true);

                faceresult.FaceVerifyResult verifyResult;
                faceresult.FaceVerifyError verifyError;
                // Exit always reports a failure. The domain is the fixed native-process one for a
                // local error and the argument domain otherwise. With no listener the activity is
                // simply finished.
                if (this.faceLocalError) {//本地错误
                    if (verifyProcess.getResultListener() == null) {
                        getActivity().finish();
                        return;
                    }
                    //构造刷脸结果
                    verifyResult = new faceresult.FaceVerifyResult();
                    verifyResult.setSuccess(false);
                    verifyResult.setLiveType(verifyProcess.getLiveType());
                    verifyResult.setSign(this.sign);
                    verifyResult.setRiskInfo(riskInfo);
                    verifyResult.setLiveRate(liveRate);
                    verifyResult.setSimilarity(similarity);

                    verifyError = new faceresult.FaceVerifyError();
                    verifyError.setDomain("WBFaceErrorDomainNativeProcess");
                    verifyError.setCode(faceCode);
                    verifyError.setShowMsg(faceShowMsg);
                    verifyError.setFaceMsg(this.faceMsg);
                    verifyResult.setError(verifyError);

                    //结束流程
                    verifyProcess.getResultListener().onFinish(verifyResult);
                } else {
                    if (verifyProcess.getResultListener() == null) {
                        getActivity().finish();
                        return;
                    }
                    //构造刷脸结果
                    verifyResult = new faceresult.FaceVerifyResult();
                    verifyResult.setSuccess(false);
                    verifyResult.setLiveType(verifyProcess.getLiveType());
                    verifyResult.setSign(this.sign);
                    verifyResult.setRiskInfo(riskInfo);
                    verifyResult.setLiveRate(liveRate);
                    verifyResult.setSimilarity(similarity);

                    verifyError = new faceresult.FaceVerifyError();
                    verifyError.setDomain(this.domain);
                    verifyError.setCode(faceCode);
                    verifyError.setShowMsg(faceShowMsg);
                    verifyError.setFaceMsg(this.faceMsg);
                    verifyResult.setError(verifyError);

                    //结束流程
                    verifyProcess.getResultListener().onFinish(verifyResult);
                }
                // break leads to the shared finish() at the end of the method.
                break;
            // Retry raises the stored count, so a count of 1 becomes 2; a later failure page hides
            // retry once the count reaches 3. This case reports no result and does not finish the
            // activity. It switches the host, cast to FaceVerifyActivity, back to FaceLiveFragment
            // with isTryAgain set to true, and returns before the finish.
            case R.id.retry_button://重试
                Logger.info("FaceResultFragment", "retry_button click:" + this.clicked);
                if (this.clicked) {//防止多次点击
                    return;
                }
                this.clicked = true;

                this.isRetryClicked = true;

                int retryCount = verifyProcess.getRetryCount();//重试次数
                Logger.info("FaceResultFragment", "origin retryCount=" + retryCount);
                retryCount++;
                Logger.info("FaceResultFragment", "after click retryCount=" + retryCount);


                verifyProcess.setRetryCount(retryCount);//保存重试次数
                EventReporter.getInstance().reportEvent(getActivity(), "resultpage_retry_clicked", "retryCount=" + retryCount, null);
                bundle.putBoolean("isTryAgain", true);//标记为重试
                ((FaceVerifyActivity) getActivity()).showFragment(FaceVerifyActivity.FragmentType.FaceLiveFragment, bundle);
                return;
            // Complete reports success with userImage and finishes the activity when one exists.
            // With no activity it returns after reporting.
            case R.id.complete_button://完成
                Logger.info("FaceResultFragment", "complete_button click:" + this.clicked);
                if (this.clicked) {//防止多次点击
                    return;
                }
                this.clicked = true;
                Logger.info("FaceResultFragment", "complete_button click return");

                //保存刷脸标记
                verifyProcess.setFaceVerifyFinished(true);

                if (verifyProcess.getResultListener() != null) {
                    //构造刷脸结果
                    verifyResult = new faceresult.FaceVerifyResult();
                    verifyResult.setSuccess(true);
                    verifyResult.setLiveType(verifyProcess.getLiveType());
                    verifyResult.setSign(sign);
                    verifyResult.setRiskInfo(riskInfo);
                    verifyResult.setLiveRate(liveRate);
                    verifyResult.setSimilarity(similarity);
                    verifyResult.setUserImage(this.userImage);
                    verifyResult.setError(null);

                    //结束流程
                    verifyProcess.getResultListener().onFinish(verifyResult);
                }

                if (getActivity() == null) {
                    return;
                }
                break;
            // Clicks from any other view are ignored.
            default:
                return;
        }
        // Shared end of the exit and complete cases.
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("FaceResultFragment", "onCreate");
        // Without arguments every field keeps its default of false or null.
        if (getArguments() != null) {
            Bundle args = getArguments();
            verifySuccess = args.getBoolean("FACE_UPLOAD_VERIFY_SUCCESS");//获取是否刷脸校验成功
            faceLocalError = args.getBoolean("faceLocalError");//是否本地错误
            domain = args.getString("domain");//错误域
            faceShowMsg = args.getString("faceShowMsg");//页面显示文案
            faceCode = args.getString("faceCode");//刷脸返回错误码
            faceMsg = args.getString("faceMsg");//错误信息描述
            sign = args.getString("sign");//刷脸返回的sign
            riskInfo = (RiskInfo) args.getSerializable("riskInfo");//RiskInfo
            liveRate = args.getString("liveRate");//活体分数
            similarity = args.getString("similarity");//识别分数
            isRetry = args.getString("isRetry");//获取是否可以重试
            userImage = args.getString("userImage");//获取到活体最优帧图

            Logger.info("FaceResultFragment", "FaceResult收到的结果：isUploadSuccess =" + verifySuccess + "; isFaceLocalError=" + faceLocalError + "; domain=" + domain + "; showMsg=" + faceShowMsg + "; faceCode=" + faceCode + "; faceMsg=" + faceMsg + "; sign=" + sign + "; riskInfo=" + riskInfo + "; liveRate=" + liveRate + "; similarity=" + similarity + "; retry=" + isRetry);
        }
        // Fetched whether or not arguments exist, because onDestroy, the key listener and the
        // click handlers all use it.
        verifyProcess = FaceVerifyProcess.getInstance();

    }

    /**
     * Does nothing when the process says its callback is done. Otherwise it falls back to
     * checkIsNeedReturn, whose result is only logged here.
     */
    public void onDestroy() {
        super.onDestroy();
        Logger.info("FaceResultFragment", "onDestroy");
        if (verifyProcess.isCallbackDone()) {
            return;
        }
        if (checkIsNeedReturn()) {
            Logger.info("FaceResultFragment", "onDestroy return");
        }
    }


    public void onPause() {
        super.onPause();
        Logger.info("FaceResultFragment", "onPause");
    }

    /**
     * Focus and the back-key listener are set up on each resume, when getView() already returns
     * the view built in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.info("FaceResultFragment", "onResume");
        setupKeyListener();
    }

    /**
     * When the page stops without a button or key press, for example when the app goes to the
     * background, the result is reported and the activity is finished.
     */
    @Override
    public void onStop() {
        super.onStop();
        Logger.info("FaceResultFragment", "onStop");
        if (checkIsNeedReturn()) {
            Logger.info("FaceResultFragment", "onStop return");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Called by BaseFragment.onCreateView once the container is ready. initViews must run after
     * addContentView so that findView can find the views of the result layout.
     */
    @Override
    public void setupView() {
        Logger.info("FaceResultFragment", "setFragmentView");
        //添加页面内容
        addContentView(R.layout.wbcf_verify_result_layout);
        hideTitleBar();
        //初始化view
        initViews();
    }
}
