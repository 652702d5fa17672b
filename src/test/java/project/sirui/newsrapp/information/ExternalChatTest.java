/*
 * Drives the external contacts from the home screen's "my" tab through a contact's card into
 * YJLChatActivity. The two public helpers do the setup: shown lays a screen out and collects its
 * texts, and contacts opens a list screen from the tab. The tests cover keyword search, and how a
 * failed or broader search keeps or restores contacts. They also cover sending text and a picture,
 * a reply the server adds reaching the open chat, and dialing after the activity is rebuilt from
 * saved state. The last test checks that a long press on a not-yet-loaded picture keeps the viewer
 * open. Sent messages are checked in the server's chatMessages and chatUploads records, with 501
 * as the user and 601 as the contact.
 */
package project.sirui.newsrapp.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.information.message.YJLChatActivity;
import project.sirui.newsrapp.information.message.YJLChatSearchActivity;
import project.sirui.newsrapp.internalchat.PersonMessage;
import project.sirui.newsrapp.testsupport.AppFlow;

/**
 * The external contacts (YJLChatSearchActivity, the "my" tab's 外部通讯录), a contact's card, the chat with them, the chat
 * thread (YJLThread) bringing in what the contact sends, and a picture sent through the upload
 * service (Qiniu's SDK; the gallery's answer is given by the test).
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalChatTest {
    /**
     * Lays the whole window out at a fixed 1080 by 6000 so rows below a phone-sized screen are
     * bound too, runs AppFlow.idle, then returns every text in the view tree. Callers wrap it in
     * await to poll until data has arrived.
     */
    public static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        AppFlow.idle();
        return AppFlow.texts(root);
    }

    /** Opens a contacts screen from the home screen's "my" tab. */
    public static <T extends Activity> T contacts(MainActivity main, String entry, Class<T> screen) {
        ((RadioButton) main.findViewById(R.id.main_tab_my)).performClick();
        AppFlow.settle();
        AppFlow.clickText(main.getWindow().getDecorView(), entry);
        return AppFlow.awaitStarted(screen);
    }

    @Test
    public void searchAContactReadTheChatSendATextAndAPicture() throws Exception {
        MainActivity main = AppFlow.loginToHome();
        YJLChatSearchActivity search = ExternalChatTest.contacts(main, "外部通讯录", YJLChatSearchActivity.class);
        AppFlow.await("the contacts", () -> shown(search).containsAll(java.util.Arrays.asList("王经理", "李师傅", "赵老板")));
        AppFlow.type(search, R.id.yanshourukuneirong, "宏达");
        // The keyword keeps the contacts whose data matches it: one of them must stay and another
        // must be hidden.
        AppFlow.click(search, R.id.ysrkchazhao);
        assertTrue(shown(search).contains("李师傅"));
        assertFalse(shown(search).contains("赵老板"));

        AppFlow.clickText(search.getWindow().getDecorView(), "王经理");
        PersonMessage card = AppFlow.awaitStarted(PersonMessage.class);
        // The card must show the contact's phone, the number later dialed in the third test.
        assertTrue(shown(card).contains("13900000011"));
        AppFlow.click(card, R.id.sendMessage);
        YJLChatActivity chat = AppFlow.awaitStarted(YJLChatActivity.class);
        // Both messages already on the server must appear before anything is sent, so the new
        // message is not mixed up with the first load.
        AppFlow.await("the conversation", () -> shown(chat).containsAll(java.util.Arrays.asList("你好，06A115561B机滤有货吗？", "有货，12个")));

        AppFlow.type(chat, R.id.et_content, "明天上午送到");
        AppFlow.click(chat, R.id.tv_send_msg);
        AppFlow.await("the sent message", () -> AppFlow.server().store().first("chatMessages",
                m -> "明天上午送到".equals(m.get("content").getAsString())) != null);
        JsonObject sent = AppFlow.server().store().first("chatMessages", m -> "明天上午送到".equals(m.get("content").getAsString()));
        // The sent message must go from the user's id 501 to the contact's id 601.
        assertEquals("501", sent.get("from").getAsString());
        assertEquals("601", sent.get("to").getAsString());

        JsonObject reply = new JsonObject();
        reply.addProperty("group", "chats");
        reply.addProperty("from", "601");
        reply.addProperty("to", "501");
        reply.addProperty("type", 1);
        reply.addProperty("content", "好的，收到");
        // Taking the next id and adding the record under the server's lock keeps them together,
        // and notifyAll wakes threads waiting on that lock so the reply can be delivered.
        synchronized (AppFlow.server()) {
            reply.addProperty("id", AppFlow.server().store().nextId("chatMessages", "id"));
            AppFlow.server().store().add("chatMessages", reply);
            AppFlow.server().notifyAll();
        }
        AppFlow.await("the contact's reply through the chat thread", () -> shown(chat).contains("好的，收到"));

        // A tiny file in the app's cache directory is the picture the gallery returns; its bytes
        // are not read by the test.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "part.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Storage permission is granted first so choosing the gallery is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        AppFlow.click(chat, R.id.iv_features);
        AppFlow.clickText(chat.getWindow().getDecorView(), "相册");
        // The gallery request is taken from the shadow and answered with RESULT_OK and the file's
        // Uri, as a picker would answer it.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A type 2 message to 601 is the picture. Its content ends with the upload's key, which
        // links it to the chatUploads record that must be marked uploaded.
        AppFlow.await("the picture message", () -> AppFlow.server().store().first("chatMessages",
                m -> m.get("type").getAsInt() == 2 && "601".equals(m.get("to").getAsString())) != null);
        JsonObject image = AppFlow.server().store().first("chatMessages", m -> m.get("type").getAsInt() == 2);
        JsonObject upload = AppFlow.server().store().first("chatUploads", u -> image.get("content").getAsString().endsWith(u.get("key").getAsString()));
        assertTrue(upload.get("uploaded").getAsBoolean());
    }

    @Test
    public void searchWithoutMatchKeepsTheContactsAndABroaderOneBringsThemBack() {
        MainActivity main = AppFlow.loginToHome();
        YJLChatSearchActivity search = ExternalChatTest.contacts(main, "外部通讯录", YJLChatSearchActivity.class);
        AppFlow.await("the contacts", () -> shown(search).contains("赵老板"));
        // This keyword matches all three contacts, so none of them is hidden.
        AppFlow.type(search, R.id.yanshourukuneirong, "1390000001");
        AppFlow.click(search, R.id.ysrkchazhao);
        assertTrue(shown(search).containsAll(java.util.Arrays.asList("王经理", "李师傅", "赵老板")));
        AppFlow.type(search, R.id.yanshourukuneirong, "不存在的人");
        AppFlow.click(search, R.id.ysrkchazhao);
        // A keyword with no match shows the no-data toast and leaves the earlier list in place
        // instead of emptying it.
        assertEquals("没有查到数据", AppFlow.toast());
        assertTrue(shown(search).contains("赵老板"));
        // A broader keyword after a narrower one brings back the contacts it now matches.
        AppFlow.type(search, R.id.yanshourukuneirong, "13900000012");
        assertFalse(shown(search).contains("王经理"));
        AppFlow.type(search, R.id.yanshourukuneirong, "1390000001");
        assertTrue(shown(search).containsAll(java.util.Arrays.asList("王经理", "李师傅", "赵老板")));
    }

    @Test
    public void callingFromTheFeaturesAfterTheScreenTurnedDialsTheContact() {
        MainActivity main = AppFlow.loginToHome();
        YJLChatSearchActivity search = ExternalChatTest.contacts(main, "外部通讯录", YJLChatSearchActivity.class);
        AppFlow.await("the contacts", () -> shown(search).contains("王经理"));
        AppFlow.clickText(search.getWindow().getDecorView(), "王经理");
        AppFlow.click(AppFlow.awaitStarted(PersonMessage.class), R.id.sendMessage);
        // Building the chat from the Intent the card sent gives the test a controller over its
        // lifecycle, which awaitStarted does not.
        ActivityController<YJLChatActivity> chat = Robolectric.buildActivity(YJLChatActivity.class,
                AppFlow.awaitIntent(YJLChatActivity.class.getName())).setup();
        Bundle saved = new Bundle();
        chat.pause().stop().saveInstanceState(saved).destroy(); // the screen turns
        // A new activity from the same Intent is set up from the saved bundle, so the features
        // menu must still know the contact's phone after the rebuild.
        YJLChatActivity turned = Robolectric.buildActivity(YJLChatActivity.class, chat.get().getIntent()).setup(saved).get();
        AppFlow.click(turned, R.id.iv_features);
        AppFlow.clickText(turned.getWindow().getDecorView(), "拨电话");
        // The dial Intent must carry the contact's number as a tel Uri.
        assertEquals(Uri.parse("tel:13900000011"), shadowOf(turned).getNextStartedActivity().getData());
    }

    @Test
    public void longPressingAPictureBeforeItHasLoadedKeepsTheViewerOpen() {
        MainActivity main = AppFlow.loginToHome();
        // The picture message is stored before the chat opens, so it comes with the conversation's
        // first load.
        JsonObject picture = new JsonObject();
        picture.addProperty("group", "chats");
        picture.addProperty("from", "601");
        picture.addProperty("to", "501");
        picture.addProperty("type", 2);
        picture.addProperty("content", "http://erp.example:61224/chat/filter-box.jpg");
        picture.addProperty("createdAt", 1765000300);
        picture.addProperty("id", AppFlow.server().store().nextId("chatMessages", "id"));
        AppFlow.server().store().add("chatMessages", picture);
        YJLChatSearchActivity search = ExternalChatTest.contacts(main, "外部通讯录", YJLChatSearchActivity.class);
        AppFlow.await("the contacts", () -> shown(search).contains("王经理"));
        AppFlow.clickText(search.getWindow().getDecorView(), "王经理");
        AppFlow.click(AppFlow.awaitStarted(PersonMessage.class), R.id.sendMessage);
        YJLChatActivity chat = AppFlow.awaitStarted(YJLChatActivity.class);
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // Each try gives the list room, lays it out and clicks the first child whose view type is
        // 3, the picture row. It returns true only once such a row has been clicked.
        AppFlow.await("the picture in the conversation", () -> {
            AppFlow.requireRoom(list);
            AppFlow.layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == 3) {
                    list.getChildAt(i).performClick();
                    return true;
                }
            }
            return false;
        });
        AppFlow.idle();
        // The click opens the viewer as a DialogFragment tagged imageFragment; a long press on
        // photoView before the image has loaded must leave its dialog showing.
        DialogFragment viewer = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("imageFragment");
        viewer.getDialog().findViewById(R.id.photoView).performLongClick();
        AppFlow.idle();
        assertTrue(viewer.getDialog().isShowing());
    }
}
