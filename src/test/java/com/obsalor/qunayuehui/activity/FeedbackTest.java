/*
 * Fills in and submits FeedbackActivity. The submit button's own text shows the state: "提交中..."
 * while a send is running and "提交" when the user may send again. The suggestion is checked before
 * the contact, and a success closes the screen with a thank-you toast.
 */
package com.obsalor.qunayuehui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;

import org.junit.Test;

/** Feedback from the settings screen. */
public class FeedbackTest extends TestSupport {

    /**
     * Launches the screen, fills both fields and taps submit, then returns the screen for the
     * checks.
     */
    private FeedbackActivity open(String suggest, String contact) {
        FeedbackActivity f = launch(FeedbackActivity.class);
        ((EditText) f.findViewById(R.id.et_feedback_suggest)).setText(suggest);
        ((EditText) f.findViewById(R.id.et_feedback_contact)).setText(contact);
        click(f.findViewById(R.id.header_right_txt));
        return f;
    }

    /**
     * Reads the submit button's current label.
     */
    private static String submit(FeedbackActivity f) {
        return ((TextView) f.findViewById(R.id.header_right_txt)).getText().toString();
    }

    /** Filled-in feedback is sent, thanked for and the screen closes. */
    @Test
    public void feedbackIsSentAndScreenCloses() {
        loginNewUser();
        FeedbackActivity f = open("地图上找不到店", "13800138000");
        assertEquals("提交中...", submit(f));
        waitFor("sent", f::isFinishing);
        assertEquals("提交成功，感谢您的意见反馈！", lastToast());
    }

    /** Rules: empty fields are refused; a network failure or a broken answer lets the user send again. */
    @Test
    public void emptyFieldsRefusedAndNetworkErrorAllowsRetry() {
        // A blank suggestion is refused with its toast. An empty contact is refused next, and the
        // button stays "提交" because nothing was sent.
        FeedbackActivity f = open(" ", "13800138000");
        assertEquals("请输入意见反馈", lastToast());
        ((EditText) f.findViewById(R.id.et_feedback_suggest)).setText("太慢了");
        ((EditText) f.findViewById(R.id.et_feedback_contact)).setText("");
        click(f.findViewById(R.id.header_right_txt));
        assertEquals("请输入联系方式", lastToast());
        assertEquals("提交", submit(f));

        // Offline and then with a broken answer, each attempt ends with the button back at "提交".
        // Once online, a send goes through and closes the screen.
        offline(true);
        ((EditText) f.findViewById(R.id.et_feedback_contact)).setText("qq 10000");
        click(f.findViewById(R.id.header_right_txt));
        waitFor("error", () -> "网络似乎有问题，请重试".equals(lastToast()));
        assertEquals("提交", submit(f));
        answer(url -> "");
        click(f.findViewById(R.id.header_right_txt));
        waitFor("error", () -> "提交".equals(submit(f)));
        offline(false);
        click(f.findViewById(R.id.header_right_txt));
        assertEquals("提交中...", submit(f));
        waitFor("sent", f::isFinishing);
    }
}
