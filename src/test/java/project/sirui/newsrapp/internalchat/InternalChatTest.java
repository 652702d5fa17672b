/*
 * Drives the app through Robolectric from login to the internal contacts, a colleague's card and
 * the internal chat, checking both what reaches the server AppFlow runs and what the screens show.
 * Messages from the colleague are made by writing into the server's chatMessages store while
 * holding the server's monitor, then calling notifyAll so that threads waiting on it, such as the
 * chat thread, wake and deliver them. chatWithLisi hands back an ActivityController rather than a
 * started activity, so tests can pause, save, destroy and rebuild the chat screen. The @After hook
 * stops AppFlow's background work after every test.
 */
package project.sirui.newsrapp.internalchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import java.util.Arrays;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.testsupport.AppFlow;

import static project.sirui.newsrapp.information.ExternalChatTest.contacts;
import static project.sirui.newsrapp.information.ExternalChatTest.shown;

/**
 * The colleagues of the account set (InternalChatYJLChatSearchActivity, the
 * "my" tab's 内部通讯录), a colleague's card and the
 * company-internal chat with them, and what the colleague sends arriving through the chat thread (InternalChatYJLThread).
 */
@RunWith(RobolectricTestRunner.class)
public class InternalChatTest {
    /** Some of its tests run in a sandbox of their own, whose timers the next test's reset does not reach. */
    @After
    public void stopBackgroundWork() {
        AppFlow.stopBackgroundWork();
    }

    /**
     * One long user path: find a colleague, open the chat, send text, receive a reply, then send a
     * picture picked from the album, with the server's state checked at each step.
     */
    @Test
    public void findAColleagueReadTheChatSendATextAndAPicture() throws Exception {
        MainActivity main = AppFlow.loginToHome();
        InternalChatYJLChatSearchActivity search = contacts(main, "内部通讯录", InternalChatYJLChatSearchActivity.class);
        AppFlow.await("the colleagues", () -> shown(search).containsAll(Arrays.asList("张三", "李四")));
        // Read only after the names are shown, so the employee-list request has certainly been
        // made; both its ZTName and CorpID parameters are checked.
        assertEquals("DEMO", AppFlow.lastReceived("GetEmployeeDataInAndroid").param("ZTName"));
        assertEquals("1", AppFlow.lastReceived("GetEmployeeDataInAndroid").param("CorpID"));

        // The list's rows are found by their visible name; the tap must open the colleague's card
        // before the chat can be reached.
        AppFlow.clickText(search.getWindow().getDecorView(), "李四");
        PersonMessage card = AppFlow.awaitStarted(PersonMessage.class);
        AppFlow.click(card, R.id.sendMessage);
        InternalChatYJLChatActivity chat = AppFlow.awaitStarted(InternalChatYJLChatActivity.class);
        AppFlow.await("the conversation", () -> shown(chat).contains("下午盘点仓库"));

        AppFlow.type(chat, R.id.et_content, "好的，三点开始");
        AppFlow.click(chat, R.id.tv_send_msg);
        // Sending is asynchronous, so the test polls the store until a chatMessages entry with
        // exactly the typed content exists.
        AppFlow.await("the sent message", () -> AppFlow.server().store().first("chatMessages",
                m -> "好的，三点开始".equals(m.get("content").getAsString())) != null);
        // Looked up again outside the await, because the lambda's result is only a boolean; the
        // group, from and to fields are the routing the app must set.
        JsonObject sent = AppFlow.server().store().first("chatMessages", m -> "好的，三点开始".equals(m.get("content").getAsString()));
        assertEquals("internalchats", sent.get("group").getAsString());
        assertEquals("DEMO_1", sent.get("from").getAsString());
        assertEquals("DEMO_2", sent.get("to").getAsString());
        assertTrue(shown(chat).contains("好的，三点开始"));

        JsonObject reply = new JsonObject();
        reply.addProperty("group", "internalchats");
        reply.addProperty("from", "DEMO_2");
        reply.addProperty("to", "DEMO_1");
        reply.addProperty("type", 1);
        reply.addProperty("content", "仓库钥匙在前台");
        // nextId and add are done under the server's lock so the id cannot clash with one the app
        // is allocating, and notifyAll must be called while holding that lock or Java throws
        // IllegalMonitorStateException.
        synchronized (AppFlow.server()) {
            reply.addProperty("id", AppFlow.server().store().nextId("chatMessages", "id"));
            AppFlow.server().store().add("chatMessages", reply);
            AppFlow.server().notifyAll();
        }
        AppFlow.await("the colleague's reply through the internal chat thread", () -> shown(chat).contains("仓库钥匙在前台"));

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shelf.png");
        // Any few bytes will do, since the test checks the upload and the message, not the image.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Granted first so that choosing the album goes straight to the picker instead of stopping
        // at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        AppFlow.click(chat, R.id.iv_features);
        AppFlow.clickText(chat.getWindow().getDecorView(), "相册");
        // Robolectric records the picker intent instead of launching anything; receiveResult then
        // answers it with RESULT_OK and the file's URI, as if the user had chosen the file.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A picture message is the chatMessages entry of type 2 addressed to the colleague.
        AppFlow.await("the picture message", () -> AppFlow.server().store().first("chatMessages",
                m -> m.get("type").getAsInt() == 2 && "DEMO_2".equals(m.get("to").getAsString())) != null);
        // The message content must end with the key of an entry in chatUploads whose uploaded flag
        // is true, so the message points at a finished upload.
        JsonObject image = AppFlow.server().store().first("chatMessages", m -> m.get("type").getAsInt() == 2);
        assertTrue(AppFlow.server().store().first("chatUploads",
                u -> image.get("content").getAsString().endsWith(u.get("key").getAsString())).get("uploaded").getAsBoolean());
    }

    /** The chat with 李四, opened from the colleagues as the user does; the caller can save and rebuild the screen. */
    private static ActivityController<InternalChatYJLChatActivity> chatWithLisi() {
        // Same route as the first test, but the chat is not taken from the started activities.
        MainActivity main = AppFlow.loginToHome();
        InternalChatYJLChatSearchActivity search = contacts(main, "内部通讯录", InternalChatYJLChatSearchActivity.class);
        AppFlow.await("the colleagues", () -> shown(search).contains("李四"));
        AppFlow.clickText(search.getWindow().getDecorView(), "李四");
        AppFlow.click(AppFlow.awaitStarted(PersonMessage.class), R.id.sendMessage);
        // The intent the card sent is taken and used to build the chat with a controller, which
        // lets later tests drive the screen's lifecycle step by step; setup runs it through to
        // resumed.
        Intent open = AppFlow.awaitIntent(InternalChatYJLChatActivity.class.getName());
        ActivityController<InternalChatYJLChatActivity> chat = Robolectric.buildActivity(InternalChatYJLChatActivity.class, open).setup();
        // Waits for the conversation's history so the caller starts from a loaded screen.
        AppFlow.await("the conversation", () -> shown(chat.get()).contains("下午盘点仓库"));
        return chat;
    }

    @Test
    public void aMessageSentAfterTheChatLoginExpiredShowsAsFailed() {
        InternalChatYJLChatActivity chat = chatWithLisi().get();
        // The server's user holding the app's current chat token is given a new one, so the app's
        // next send carries a token the server no longer knows.
        AppFlow.server().store().first("erpUsers", u -> u.has("IMToken") && "imtoken-demo-1".equals(u.get("IMToken").getAsString()))
                .addProperty("IMToken", "imtoken-demo-1-new"); // the chat login was renewed elsewhere
        AppFlow.type(chat, R.id.et_content, "钥匙拿到了");
        AppFlow.click(chat, R.id.tv_send_msg);
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // The row holding the sent text must end with its fail icon visible, rather than the send
        // being dropped silently.
        AppFlow.await("the failed mark", () -> AppFlow.row(list, "钥匙拿到了").findViewById(R.id.iv_fail).getVisibility() == View.VISIBLE);
    }

    @Test
    public void callingFromTheFeaturesAfterTheScreenTurnedDialsTheColleague() {
        ActivityController<InternalChatYJLChatActivity> chat = chatWithLisi();
        Bundle saved = new Bundle();
        // pause, stop, save and destroy in that order mirror a configuration change, so the
        // rebuilt screen gets only the intent and the saved bundle.
        chat.pause().stop().saveInstanceState(saved).destroy(); // the screen turns
        // Built from the old activity's intent plus the saved state; anything the screen keeps
        // only in fields and does not save is gone here.
        InternalChatYJLChatActivity turned = Robolectric.buildActivity(InternalChatYJLChatActivity.class, chat.get().getIntent()).setup(saved).get();
        AppFlow.click(turned, R.id.iv_features);
        AppFlow.clickText(turned.getWindow().getDecorView(), "拨电话");
        // The dial intent's data must still be the colleague's number after the rebuild.
        assertEquals(Uri.parse("tel:13800000002"), shadowOf(turned).getNextStartedActivity().getData());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery copy of the photo decodes it
    public void aPhotoTakenWhileTheSystemEndedTheAppIsSent() throws Exception {
        ActivityController<InternalChatYJLChatActivity> chat = chatWithLisi();
        // Granted so that the camera item starts the capture intent rather than a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        AppFlow.click(chat.get(), R.id.iv_features);
        AppFlow.clickText(chat.get().getWindow().getDecorView(), "拍摄");
        ShadowActivity.IntentForResult shot = shadowOf(chat.get()).getNextStartedActivityForResult();
        // The screen names where the camera should write; that URI's last segment is the file name
        // the test writes to later.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent open = chat.get().getIntent();
        Bundle saved = new Bundle();
        // Destroyed while the capture is pending, so the result arrives at a new instance that
        // only has the saved bundle.
        chat.pause().stop().saveInstanceState(saved).destroy(); // the system ends the app while the camera is open
        // An 8 by 8 RGB JPEG is written to the app's file directory under the name the screen
        // asked the camera for, standing in for the camera app's work.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg",
                new File(Utils.getFileDir(), output.getLastPathSegment())); // the camera app's photo
        InternalChatYJLChatActivity again = Robolectric.buildActivity(InternalChatYJLChatActivity.class, open).setup(saved).get();
        // The result comes with null data, as a camera given EXTRA_OUTPUT returns it, so the
        // rebuilt screen must find the photo from its saved state alone.
        shadowOf(again).callOnActivityResult(shot.requestCode, Activity.RESULT_OK, null);
        // Passes once a type 2 message to the colleague reaches the server.
        AppFlow.await("the photo message", () -> AppFlow.server().store().first("chatMessages",
                m -> m.get("type").getAsInt() == 2 && "DEMO_2".equals(m.get("to").getAsString())) != null);
    }
}
