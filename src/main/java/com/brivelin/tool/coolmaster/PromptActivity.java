/*
 * Shows a three-line message and one button in the dialog layout, with the wording and the
 * button's action chosen by the integer "TAG" intent extra. Tag 0 offers to start hardware
 * cooling, tag 1 confirms it started and counts one use, and tags 2 and 3 send the user to earn
 * points. The static accessors let the click listeners reach the texts, the button and the
 * confirmed flag.
 */
package com.brivelin.tool.coolmaster;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.brivelin.tool.coolmasterwfy.R;

import unnamed.PromptCloseClickListener;
import unnamed.PromptHardwareClickListener;
import unnamed.PromptWallClickListener;

public class PromptActivity extends MyActivity {

    private TextView msgText1;
    private TextView msgText2;
    private TextView msgText3;
    private Button nextButton;
    /**
     * Set and read only through the static accessors; nothing in this class changes it.
     */
    private boolean confirmed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog);
        // A missing extra reads as -1 and closes the screen at once; a value outside 0 to 3 keeps
        // the layout's default texts and leaves the button without a listener.
        int tag = getIntent().getIntExtra("TAG", -1);
        if (tag == -1) {
            finish();
        } else {
            msgText1 = (TextView) findViewById(R.id.tv_msg_1);
            msgText2 = (TextView) findViewById(R.id.tv_msg_2);
            msgText3 = (TextView) findViewById(R.id.tv_msg_3);
            nextButton = (Button) findViewById(R.id.btn_next);
            switch (tag) {
            case 0:
                msgText1.setText("立即启动“");
                msgText2.setText("硬件降温”");
                msgText3.setText("提升降温效果");
                nextButton.setText("立即启动");
                nextButton.setOnClickListener(new PromptHardwareClickListener(PromptActivity.this));
                break;
            case 1:
                msgText1.setText("恭喜您，已成功启动“");
                msgText2.setText("硬件降温");
                msgText3.setText("”");
                nextButton.setText("我知道了");
                nextButton.setOnClickListener(new PromptCloseClickListener(PromptActivity.this));
                // Runs on every creation with tag 1, so each time this screen is built the use
                // count rises by one.
                HardwareActivity.incrementUseCount(activity);
                break;
            case 2:
            case 3:
                if (tag == 2) {
                    msgText1.setText("亲，免费获取");
                    msgText2.setText("50积分");
                    msgText3.setText("可激活此功能");
                } else {
                    msgText1.setText("试用结束，免费获取");
                    msgText2.setText("50积分");
                    msgText3.setText("永久激活");
                }
                // Checked after the tag-specific texts are set, so a use count of -1 overrides
                // both the tag 2 and tag 3 wording.
                if (HardwareActivity.getUseCount(this) == -1) {
                    msgText1.setText("已升级，请重新获取");
                    msgText2.setText("50积分");
                    msgText3.setText("激活");
                }
                nextButton.setText("获取积分激活");
                nextButton.setOnClickListener(new PromptWallClickListener(PromptActivity.this));
                break;
            }
        }
    }

    public static void setConfirmed(PromptActivity activity, boolean confirmed) {
        activity.confirmed = confirmed;
    }

    public static boolean isConfirmed(PromptActivity activity) {
        return activity.confirmed;
    }

    public static TextView getMsgText1(PromptActivity activity) {
        return activity.msgText1;
    }

    public static TextView getMsgText2(PromptActivity activity) {
        return activity.msgText2;
    }

    public static TextView getMsgText3(PromptActivity activity) {
        return activity.msgText3;
    }

    public static Button getNextButton(PromptActivity activity) {
        return activity.nextButton;
    }
}
