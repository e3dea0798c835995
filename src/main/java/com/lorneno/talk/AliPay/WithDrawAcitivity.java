/*
 * Collects a phone number, real name and withdrawal amount on a form and, when submit is tapped,
 * sends them with userid 1 as a JSON object through PaymentService.withdraw. On success a fixed
 * string resource is shown as a toast, and on a business error the server's message is shown
 * instead. onCreate must bind all three fields and the button before setOnCLick.
 */
package com.lorneno.talk.AliPay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lorneno.talk.AliPay.Net.entity.BaseResponseVo;
import com.lorneno.talk.AliPay.Net.PaymentService;
import com.lorneno.talk.AliPay.Net.ResultCallback;
import com.lorneno.talk.R;

import retrofit2.Call;

public class WithDrawAcitivity extends AppCompatActivity {
    EditText edt_phone,edt_withdraw,edt_name;
    Button btn_submit;

    private void setOnCLick() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at tap time and sent as the raw typed strings; amount is not
                // converted to a number, so the server receives whatever text is in the field.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("phone", edt_phone.getText().toString());
                jsonObject.addProperty("realname", edt_name.getText().toString());
                jsonObject.addProperty("amount", edt_withdraw.getText().toString());
                jsonObject.addProperty("userid", 1);

                PaymentService.getInstance().withdraw(jsonObject, new ResultCallback<BaseResponseVo>() {
                    @Override
                    public void onSuccess(Call<BaseResponseVo> call, BaseResponseVo response) {
                        CustomToast.showShortResource(R.string.auto_activity_withdraw_status_text_dca0604a);
                    }

                    // Shows the message carried in the server's response body.
                    @Override
                    public void onBusinessError(Call<BaseResponseVo> call, BaseResponseVo response) {
                        CustomToast.showShortText(response.getMsg());
                    }

                    @Override
                    public void onFailure(Call<?> call, Throwable t) {
                    }
                });
            }
        });
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        edt_phone = this.findViewById(R.id.edt_phone);
        edt_withdraw = this.findViewById(R.id.edt_withdraw);
        btn_submit = this.findViewById(R.id.btn_submit);
        edt_name = this.findViewById(R.id.edt_name);
        setOnCLick();
    }
}
