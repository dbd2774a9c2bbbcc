/*
 * Runs one process-wide call session: it joins sessions from queued tickets one at a time,
 * publishes the local stream, tracks remote streams and members, and passes events on to
 * registered delegates. putTicket queues a ticket, and notifyJoin takes the next one only while
 * the state is UNJOIN. dealWithTicket marks JOINING, calls startJoin, then blocks on mutex for up
 * to 3 seconds until a join callback moves the state. sessionDelegate records remote streams in
 * currentStreams but holds them in unPublishedStreamMaps until a publish succeeds, when
 * notifyUnPublishedStreams announces them. exit resets the flags, counters and maps before leaving
 * through mediaManager.G, and screen sharing publishes a desktop-type stream whose captured
 * bitmaps go to mediaManager.P.
 */
package com.hyphenate.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.util.EMLog;
import com.quaveren.mediamanager.XClientBridger;
import com.quaveren.mediamanager.a_2;
import com.quaveren.mediamanager.b_2;
import com.quaveren.mediamanager.c_2;
import com.quaveren.mediamanager.e_2;
import com.quaveren.mediamanager.g_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

import p9.d_2;

import q9.h_2;

public final class CallManager {
    static final String TAG = "callcore";
    /**
     * Remote streams keyed by streamId. Streams whose memberName matches currentMemberName are
     * never stored here. When a removal empties this map while JOINED, the call is ended for all
     * delegates.
     */
    private final Map<String, g_2> currentStreams = Collections.synchronizedMap(new HashMap<String, g_2>());
    /**
     * Members keyed by member.a. For a duplicate name the first entry is kept, and joinMember
     * skips the local member before it gets here.
     */
    private final Map<String, b_2.c_2> mediaMemberMap = Collections.synchronizedMap(new HashMap<String, b_2.c_2>());
    private final List<CallManagerDelegate> delegates = Collections.synchronizedList(new ArrayList<CallManagerDelegate>());
    /**
     * Remote streams that arrived while publishedCount was 0, kept with their session so they can
     * be announced after the first successful publish. It is emptied by startJoin, by exit and
     * after each flush.
     */
    private final Map<String, ReceivedStream> unPublishedStreamMaps = Collections.synchronizedMap(new HashMap<String, ReceivedStream>());
    private c_2 mediaManager;
    private e_2 currentSession;
    private e_2.a_2 sessionDelegate;
    private CallSurfaceView localSurfaceView; // 本地视频采集view

    private String currentMemberName;
    /**
     * Count of successful publishes: publish and publishWindow raise it, unPublish lowers it and
     * exit sets it to 0. Above 0, remote stream events reach delegates at once instead of being
     * held.
     */
    private volatile int publishedCount;

    /**
     * Read by the wait loop in dealWithTicket and by notifyJoin, so a stale JOINING or JOINED
     * blocks the next queued ticket.
     */
    private JoinState currentJoinState = JoinState.UNJOIN; //当前join状态
    /**
     * Suffix for getIncomingCallBroadcastAction, e.g. package "com.example.app" gives
     * "com.example.app.action.incomingcall".
     */
    private static final String IncomingCallAction = ".action.incomingcall";
    /**
     * FIFO of tickets waiting for the current join to finish; a successful publish clears whatever
     * is still queued.
     */
    private ConcurrentLinkedQueue<TicketEntity> ticketQueue = new ConcurrentLinkedQueue();
    /**
     * pause/resume methods write isVideoOff and isMute here, and getPubConfig and
     * getSharePubConfig read them; exit resets only those two flags.
     */
    private CallOption callOption = new CallOption();
    private String callNickName;
    private JSONObject currentExtendJson;
    /**
     * The unescaped ticket from the last startJoin call.
     */
    private String oldTicket;
    /**
     * Stream id of the current screen-share publish; null means no share, and unPublishWindow then
     * returns without doing anything.
     */
    private String shareUid;

    private static CallManager sInstance;

    /**
     * Lazily creates the single instance; the synchronized static method keeps two threads from
     * each building one.
     */
    public static synchronized CallManager getInstance() {
        if (sInstance == null) {
            sInstance = new CallManager();
        }

        return sInstance;
    }

    private CallManager() {
    	// The static c_2.O call takes the ChatClient context and runs before c_2.L supplies the
    	// instance kept in mediaManager.
    	c_2.O(ChatClient.getInstance().getContext());
    	mediaManager = c_2.L();
        // Forwards each level and message from the media layer's log hook to EMLog under TAG.
        c_2.q0(new XClientBridger.b_2() {
            @Override
            public void onLog(int level, String s) {
                EMLog.d(TAG, "i->" + level + ", s ->" + s);
            }
        });

        // One delegate object, created once and passed to every startJoin, routes all session
        // events into this manager's maps and notify methods.
        sessionDelegate = new e_2.a_2() {
            @Override
            public void addStream(e_2 session, final g_2 stream) {
                LOGI("CallDelegate: onAddStream: instanceId=" + session.a  + ", [" + stream.memberName  + "]-[" + stream.streamId
                        + "]-[" + stream.streamName + "], t=" + stream.streamType + ", v=" + !stream.videoOff + ", a=" + !stream.audioOff + ",ext=" + stream.extension);

                // The local member's own stream is ignored by an exact, case-sensitive match;
                // joinMember compares names ignoring case.
                if (stream.memberName.equals(currentMemberName)) { //self
                    return;
                }
                // A repeated add for the same streamId is dropped, so delegates see at most one
                // onAddStream per id while it stays in the map.
                if (currentStreams.containsKey(stream.streamId)) { //cached
                    return;
                }

                currentStreams.put(stream.streamId, stream);
                // Before any publish has succeeded, the stream is held instead of announced;
                // notifyUnPublishedStreams replays it after publish.
                if (publishedCount > 0) {
                    notifyDelegateAddStream(session, stream);
                }
                else {
                    // keep the stream until we have published
                    synchronized (unPublishedStreamMaps){
                        ReceivedStream receivedStream = new ReceivedStream();
                        receivedStream.session = session;
                        receivedStream.stream = stream;
                        unPublishedStreamMaps.put(stream.streamId, receivedStream);
                    }
                }
            }

            @Override
            public void removeStream(e_2 session, final g_2 stream) {
                LOGI("CallDelegate: removeStreamWithId: instanceId=" + session.a + ", memberName=" + stream.memberName +  ", streamId=" + stream.streamId + ",ext=" + stream.extension);
                if (currentStreams.containsKey((stream.streamId))) {
                    currentStreams.remove(stream.streamId);
                }
                // With nothing published, delegates never saw this stream, so no onRemoveStream is
                // sent; the held entry is only dropped so a later flush does not announce a stream
                // that is already gone.
                if (publishedCount > 0) {
                    notifyDelegateRemoveStream(session, stream);
                }
                else{
                    synchronized (unPublishedStreamMaps){
                        if (unPublishedStreamMaps.containsKey(stream.streamId)){
                            unPublishedStreamMaps.remove(stream.streamId);
                        }
                    }
                }
                // E.g. with two remote streams, the first removal leaves one and the call goes on;
                // the second empties currentStreams and, if JOINED, every delegate gets
                // onCallEnd(1, "no other stream").
                if (currentStreams.isEmpty() && currentJoinState == JoinState.JOINED) {
                    notifyDelegatepassiveCloseReason(session, HMediaPassiveCloseReason_CallEnded, "no other stream");
                }
            }

            @Override
            public void updateStream(e_2 session, final g_2 stream) {
                log("C-> upd [" + session.b + "]-[" + stream.streamId
                        + "]-[" + stream.streamName + "], t=" + stream.streamType + ", v=" + !stream.videoOff + ", a=" + !stream.audioOff + ",ext=" + stream.extension);

                // Before publish, an update only replaces a stream already held under that id; an
                // update for an unknown id adds nothing.
                if (publishedCount > 0) {
                    notifyDelegateUpdateStream(session, stream);
                }
                else {
                    synchronized (unPublishedStreamMaps){
                        if (unPublishedStreamMaps.containsKey(stream.streamId)){
                            ReceivedStream receivedStream = new ReceivedStream();
                            receivedStream.session = session;
                            receivedStream.stream = stream;
                            unPublishedStreamMaps.put(stream.streamId, receivedStream);
                        }
                    }
                }
            }
            
            @Override
            public void notice(e_2 session, a_2.b_2 type, String code, String message, Object objectValue) {
                info("C-> notice [" + type + "]-[" + code + "]-[" + message + "]-[" + objectValue + "]");
                // This chain only logs, except for a camera picture, which is also sent as an
                // image message before the notice is forwarded.
                if (type == a_2.b_2.EMEDIA_NOTICE_PUBLISH_SETUP){
                    info("EMEDIA_NOTICE_PUBLISH_SETUP");
                }else if(type == a_2.b_2.EMEDIA_NOTICE_SUBSCRIPTION_SETUP){
                    info("EMEDIA_NOTICE_SUBSCRIPTION_SETUP");
                }else if(type == a_2.b_2.EMEDIA_NOTICE_TAKE_CAMERA_PICTURE){
                    info("EMEDIA_NOTICE_TAKE_CAMERA_PICTURE url=" + objectValue.toString());

                    // objectValue's text is used as the image path for a message to the current
                    // chat user, with the last sent "weichat" attribute copied on when present;
                    // with no current user nothing is sent.
                    String user = ChatClient.getInstance().chatManager().currentChatUsername();
                    if (!TextUtils.isEmpty(user)) {
                        final Message msg = Message.createImageSendMessage(objectValue.toString(), true, user);
                        JSONObject jsonObject = ChatClient.getInstance().chatManager().getLatestSendWeichat();
                        if (jsonObject != null){
                            msg.setAttribute("weichat", jsonObject);
                        }
                        ChatClient.getInstance().chatManager().sendMessageWithoutRecord(msg);
                    }
                    else {
                        EMLog.e(TAG, "lastest chat user is null");
                    }
                }
                // Types without a case here reach delegates as HMediaNoticeNone, still carrying
                // the original code, message and value.
                HMediaNoticeCode noticeCode = HMediaNoticeCode.HMediaNoticeNone;
                switch (type) {
                    case EMEDIA_NOTICE_STATS:
                        noticeCode = HMediaNoticeCode.HMediaNoticeStats;
                        break;
                    case EMEDIA_NOTICE_RECONN:
                        noticeCode = HMediaNoticeCode.HMediaNoticeReconn;
                        break;
                    case EMEDIA_NOTICE_DISCONN:
                        noticeCode = HMediaNoticeCode.HMediaNoticeDisconn;
                        break;
                    case EMEDIA_NOTICE_CUSTOM_MSG:
                        noticeCode = HMediaNoticeCode.HMediaNoticeCustomMsg;
                        break;
                    case EMEDIA_NOTICE_POOR_QUALITY:
                        noticeCode = HMediaNoticeCode.HMediaNoticePoorQuality;
                        break;
                    case EMEDIA_NOTICE_OPEN_MIC_FAIL:
                        noticeCode = HMediaNoticeCode.HMediaNoticeOpenMicFail;
                        break;
                    case EMEDIA_NOTICE_PUBLISH_SETUP:
                        noticeCode = HMediaNoticeCode.HMediaNoticePublishSetup;
                        break;
                    case EMEDIA_NOTICE_OPEN_CAMERA_FAIL:
                        noticeCode = HMediaNoticeCode.HMediaNoticeOpenCameraFail;
                        break;
                    case EMEDIA_NOTICE_SUBSCRIPTION_SETUP:
                        noticeCode = HMediaNoticeCode.HMediaNoticeSubscriptionSetup;
                        break;
                    case EMEDIA_NOTICE_TAKE_CAMERA_PICTURE:
                        noticeCode = HMediaNoticeCode.HMediaNoticeTakeCameraPicture;
                        break;
                    default:
                        break;
                }
                // Every notice is forwarded, including those already handled above.
                notifyDelegateNotice(session, noticeCode, code, message, objectValue);
            }

            @Override
            public void joinMember(e_2 session, b_2.c_2 member) {
                log("CallDelegate: onMemberJoin: instanceId=" + session.a + ", memberName=" + member.a);
                info("C-> joined member [" + member.a + ",ext=" + member.c + "]");
                // Case-insensitive self check, so the local member is never added to
                // mediaMemberMap.
                if (member.a.equalsIgnoreCase(currentMemberName)) {
                    return;
                }
                addMember(member);
            }

            @Override
            public void exitMember(e_2 session, b_2.c_2 member) {
                log("CallDelegate: onMemberExit: instanceId=" + session.a + ", memberName=" + member.a);
                info("C-> exited member [" + member.a + ",ext=" + member.c + "]");
                removeMember(member);

            }
            @Override
            public void passiveCloseReason(e_2 session, int reason, String desc) {
                LOGI("CallDelegate: onCallEnd: instanceId=" + session.a + ", reason:" + reason + ",desc:" + desc);
                // Only a close for the session held in currentSession resets the join state; a
                // close for any other session still reaches delegates but leaves the state alone.
                if (session.a != null && currentSession != null && session.a.equals(currentSession.a)) {
                    currentJoinState = JoinState.UNJOIN;
                }
                notifyDelegatepassiveCloseReason(session, reason, desc);
            }


            @Override
            public void changeRole(e_2 session) {

            }
        };
    }

    /**
     * Synchronized on this manager, so the check and put are one step; a second member with the
     * same name does not replace the first.
     */
    private synchronized void addMember(b_2.c_2 member) {
        if (!mediaMemberMap.containsKey(member.a)) {
            mediaMemberMap.put(member.a, member);
        }
    }

    private synchronized void removeMember(b_2.c_2 member) {
        if (mediaMemberMap.containsKey(member.a)) {
            mediaMemberMap.remove(member.a);
        }
    }

    /**
     * Returns null for a name that has not joined or has already exited.
     */
    public b_2.c_2 getEMediaMember(String memberName) {
        if (mediaMemberMap.containsKey(memberName)) {
            return mediaMemberMap.get(memberName);
        }
        return null;
    }

    /**
     * The ticket is only taken from the queue at once if the state is UNJOIN; otherwise it waits
     * for a later notifyJoin, which the join error path calls.
     */
    public void putTicket(TicketEntity ticket) {
        this.ticketQueue.add(ticket);
        this.notifyJoin();
    }

    /**
     * Blocks the calling thread until the join finishes or 3000 ms pass, so it should not run on a
     * thread that the join callback needs.
     */
    public void dealWithTicket(String ticket, String nickname, JSONObject extendJson) {
        callNickName = nickname;
        currentJoinState = JoinState.JOINING;
        info("current join state is joining");
        // Both outcomes set the state before notifyAll, so the waiting loop below sees the new
        // value when it wakes.
        this.startJoin(ticket, extendJson, new Callback() {
            public void onError(int error, String errorMsg) {
                currentJoinState = JoinState.UNJOIN;
                info("current join state is unjoin");
                synchronized(mutex) {
                    mutex.notifyAll();
                }
            }

            public void onSuccess() {
                currentJoinState = JoinState.JOINED;
                info("current join state is joined");
                synchronized(mutex) {
                    mutex.notifyAll();
                }

                //发送广播告诉UI刷新来电页面
                try {
                    // After a successful join the app is told through a broadcast with type
                    // "video", from set to the session's b field, and channel "kefu"; any
                    // exception here is printed and swallowed.
                    String broadcastAction = getIncomingCallBroadcastAction();
                    Intent intent = new Intent(broadcastAction);
                    intent.putExtra("type", "video");
                    intent.putExtra("from", currentSession.b);
                    intent.putExtra("channel", "kefu");
                    ChatClient.getInstance().getContext().sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onProgress(int progress, String status) {
            }
        });
        // Local alias of the field, used for wait inside the block.
        final Object mutex = this.mutex;
        synchronized(this.mutex) {
            try {
                // The deadline loop handles early wake-ups: e.g. if wait returns after 1200 ms
                // with the state still JOINING, remaining becomes 1800 and it waits again; it
                // stops once the state leaves JOINING or time is up.
                long deadline = System.currentTimeMillis() + 3000L;
                long remaining = 3000L;
                while (this.currentJoinState == CallManager.JoinState.JOINING && remaining > 0) {
                    mutex.wait(remaining);
                    remaining = deadline - System.currentTimeMillis();
                }
            } catch (InterruptedException e) {
                EMLog.e(TAG, "dealWithTicker mutex wait InterruptedException");
                Thread.currentThread().interrupt();
            }
        }

        // On timeout the state is forced to UNJOIN so notifyJoin can take the next ticket; a late
        // successful join callback can still set JOINED afterwards.
        if (this.currentJoinState == CallManager.JoinState.JOINING) {
            this.currentJoinState= CallManager.JoinState.UNJOIN;
        }
    }

    public void startJoin(String ticket, JSONObject extendJson, final Callback callback) {
        info("startJoin:ticket->" + ticket);
        // Unescapes HTML quotes, e.g. {&quot;a&quot;:1} becomes {"a":1}.
        String tt = ticket.replace("&quot;", "\"");
        oldTicket = tt;
        // Kept so getPubConfig can add the same "extend" object when publishing later.
        currentExtendJson = extendJson;

        try {
            // Builds {"identity":"visitor"} plus an "extend" key only when extendJson is non-null,
            // and passes it as text with the ticket and sessionDelegate.
            JSONObject extObject = new JSONObject();
            extObject.put("identity", "visitor");

            if (extendJson != null) {
                extObject.put("extend", extendJson);
            }

            currentSession = mediaManager.Z(tt, extObject.toString(), sessionDelegate);
        } catch (JSONException e){
            e.printStackTrace();
        }

        // With no session there is nothing to wait for, so waiters on mutex are woken at once
        // instead of running out their 3-second wait.
        if (currentSession == null) {
            currentJoinState = JoinState.UNJOIN;
            synchronized (mutex) {
                mutex.notifyAll();
            }
            return;
        } else {
            currentJoinState = JoinState.JOINING;
        }

        // Streams held from an earlier session are dropped before the new join starts.
        unPublishedStreamMaps.clear();
        mediaManager.U(currentSession, null, new b_2.b_3() {
                    @Override
                    public void onDone(final Object stream, b_2.a_2 err) {
                        // A result that arrives with no current session is ignored, and the
                        // callback is never called.
                        if (currentSession == null) {
                            return;
                        }
                        // On failure the state goes back to UNJOIN before notifyJoin, so the next
                        // queued ticket can start right away.
                        if (err != null) {
                            currentJoinState = JoinState.UNJOIN;
                            log("C-> join error " + err.a + "-[" + err.b + "]");
                            info("C-> join error " + err.a + "-[" + err.b + "]");
                            if (callback != null) {
                                callback.onError(-1, err.b);
                            }
                            notifyJoin();
                        }
                        else {
                            currentJoinState = JoinState.JOINED;
                            info("me joined Success");
                            log("C-> joined me");
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    }
                });
    }

    /**
     * Accepting a call is publishing; the deprecated overloads pass "", which makes getPubConfig
     * use the current user name as nickname.
     */
    public void acceptCall(String nickname, Callback callback) {
        publish(nickname, callback);
    }

    /**
     * accept incoming call
     * @param callback
     */
    @Deprecated
    public void acceptCall(Callback callback) {
        publish("", callback);
    }

    /**
     * accept incoming call
     * @param isVideo unused
     * @param isMute unused
     * @param cb callback
     */

    @Deprecated
    public void acceptCall(boolean isVideo, boolean isMute, Callback cb) {
        publish("", cb);
    }

    /**
     * Detaches the local renderer first, then leaves the session with no callback.
     */
    public void endCall() {
        setLocalView(null);
        exit(null);
    }
    
    /**
     * add callManager delegate
     * @param delegate
     */
    public void addDelegate(CallManagerDelegate delegate){
    	// Adding the same delegate twice has no effect, so it never gets duplicate events.
    	if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }
    
    /**
     * remove callManager delegate
     * @param delegate
     */
    public void removeDelegate(CallManagerDelegate delegate){
    	if (delegates.contains(delegate)) {
            delegates.remove(delegate);
        }
    }
    
    

    /**
     * Publishes with options from getPubConfig. On success it sets JOINED, drops pending tickets,
     * raises publishedCount, calls onSuccess and then announces held remote streams, in that
     * order.
     */
    public void publish(String nickname, final Callback callback) {
        com.quaveren.mediamanager.d_2 opt = getPubConfig(nickname);
        mediaManager.b0(currentSession, opt, new b_2.b_3() {
            @Override
            public void onDone(final Object stream, b_2.a_2 err) {
                if (err != null) {
                    info("C-> pub error [" + err.a + "]-[" + err.b + "]");
                    if (callback != null) {
                        // err.a.b is passed as the numeric error code and err.b as the text, as in
                        // every other completion handler here.
                        callback.onError(err.a.b, err.b);
                    }
                }
                else {
                    info("C-> pub ok");
                    currentJoinState = JoinState.JOINED;
                    ticketQueue.clear();
                    publishedCount++;
                    if (callback != null) {
                        callback.onSuccess();
                    }

                    notifyUnPublishedStreams();
                }
            }
        });
    }

    /**
     * Resets local state first and only contacts the media layer if a session exists;
     * currentSession itself stays set.
     */
    private void exit(final Callback callback) {
        callNickName = null;

        //reset video callOption
        callOption.isVideoOff = false;
        callOption.isMute = false;
        currentJoinState = JoinState.UNJOIN;
        info("current join state is unjoin");
        if (currentSession!=null) {
            publishedCount = 0;
            unPublishedStreamMaps.clear();
            currentStreams.clear();
            shareUid = null;
            // Stops the d_2 singleton unless its state is IDLE, before leaving the session.
            if (d_2.m().d != d_2.e_2.IDLE) {
                d_2.m().t();
            }
            // leave the media session
            log("C-> exiting...");
            // The leave result only reaches the optional callback; local state was already reset
            // above, whatever the result.
            mediaManager.G(currentSession, new b_2.b_3() {
                @Override
                public void onDone(final Object stream, b_2.a_2 err) {
                    if (err != null) {
                        log("C-> exit error " + err.a + "-[" + err.b + "]");
                        if (callback != null) {
                            callback.onError(err.a.b, err.b);
                        }
                    }
                    else {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        log("C-> exited me");
                    }
                }
            });
        } else {
            log("currentSession is null");
        }

    }

    /**
     * update surface view to show other user's image
     * @param streamId other user's id
     * @param renderer other user's SurfaceView
     */
    private void setOtherVideoView(String streamId, h_2 renderer) {
        // The stream id and renderer go to B0 with false as the last flag; setLocalView uses true
        // with a null id.
        mediaManager.B0(streamId, null, renderer, false);
    }

    /**
     * A null view passes all nulls to B0 with the local flag, which detaches the current local
     * renderer.
     */
    public void setLocalView(CallSurfaceView view) {
        if (view != null) {
            mediaManager.B0(null, view.getRenderer(), null, true);
        }
        else {
            mediaManager.B0(null, null, null, true);
        }
    }

    /**
     * Set remote view for remote stream.
     * stream must be added or call subscribe() with view before
     * passing a null view also unsubscribes the stream.
     */
    public void setRemoteView(final String streamId, CallSurfaceView view) {
        // A null id returns at once, without touching the renderer or subscriptions.
        if(streamId == null) {
            return;
        }
        if (view != null) {
            setOtherVideoView(streamId, view.getRenderer());

        }
        else {
            // A null view also unsubscribes, which throws IllegalStateException when there is no
            // current session.
            setOtherVideoView(streamId, null);
            unSubscribe(streamId, null);
        }
    }

    /**
     * Without a session the callback gets -1 and "session is null". Otherwise the content goes to
     * g0 for one stream, with the code of EMEDIA_NOTICE_CUSTOM_MSG as its type.
     */
    public void sendCustomWithRemoteStreamId(String streamId, String content, final Callback callback) {
        if (currentSession == null) {
            if (callback != null) {
                callback.onError(-1, "session is null");
            }
            return;
        }

        mediaManager.g0(currentSession, streamId, a_2.b_2.EMEDIA_NOTICE_CUSTOM_MSG.b, null, content, new b_2.b_3() {
            @Override
            public void onDone(Object result, b_2.a_2 err) {
                if (callback != null) {
                    if (err != null) {
                        callback.onError(err.a.b, err.b);
                    }
                    else {
                        callback.onSuccess();
                    }
                }
            }
        });
    }

    /**
     * Same as sendCustomWithRemoteStreamId, but addressed by member name through f0.
     */
    public void sendCustomWithRemoteMemberId(String memberName, String content, final Callback callback){
        if (currentSession == null) {
            if (callback != null) {
                callback.onError(-1, "session is null");
            }
            return;
        }
        mediaManager.f0(currentSession, memberName, a_2.b_2.EMEDIA_NOTICE_CUSTOM_MSG.b, null, content, new b_2.b_3() {
            @Override
            public void onDone(Object result, b_2.a_2 err) {
                if (callback != null) {
                    if (err != null) {
                            callback.onError(err.a.b, err.b);
                    }
                    else {
                        callback.onSuccess();
                    }
                }
            }
        });
    }
    
    /**
     * pause video
     */
    public void pauseVideo(){
        // The argument sense differs between the two controls: pausing video passes false to y0,
        // while pausing voice passes true to r0.
        mediaManager.y0(false);
        // The flag is saved so a later publish uses the same video state.
        callOption.isVideoOff = true;
    }
    
    /**
     * resume video
     */
    public void resumeVideo(){
        mediaManager.y0(true);
        callOption.isVideoOff = false;
    }
    
    /**
     * pause voice
     */
    public void pauseVoice(){
    	mediaManager.r0(true);
        // Saved so getPubConfig publishes muted until resumeVoice or exit clears it.
        callOption.isMute = true;
    }
    
    /**
     * resume voice
     */
    public void resumeVoice(){
    	mediaManager.r0(false);
        callOption.isMute = false;
    }
    
    /**
     * unpublish
     * @param streamId stream id returned from publish
     * @param callback callback
     */
    public void unPublish(String streamId ,final Callback callback){
        // Only a successful unpublish lowers publishedCount; when it reaches 0, later remote
        // stream events are held again.
        info("C-> start unpub");
        mediaManager.L0(currentSession, streamId, new b_2.b_3() {

            @Override
            public void onDone(Object result, b_2.a_2 err) {
                if (err != null){
                    info("C-> unpub error [" + err.a + "]-[" + err.b+ "]");
                    if(callback != null)
                        callback.onError(err.a.b, err.b);
                }
                else{
                    publishedCount --;
                    info("C-> unpub ok");
                    if(callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        });
    }
    
    /**
     * Publishes a screen share for the activity. Without a session the callback gets -1; if the
     * activity is already gone it returns without calling back.
     */
    public void publishWindow(Activity activity, final Callback callback) {
    	WeakReference<Activity> wea = new WeakReference<Activity>(activity);
        if (currentSession == null) {
            if (callback != null) {
                callback.onError(-1, "session is null");
            }
            return;
        }
        if (wea.get() == null) {
            LOGI("activity is finished");
            return;
        }
        //screen share
        com.quaveren.mediamanager.d_2 opt = getSharePubConfig(null, null);

        mediaManager.b0(currentSession, opt, new b_2.b_3() {

            @Override
            public void onDone(Object result, b_2.a_2 err) {
                if (err != null) {
                    LOGI("Publish failed code=" + err.a + ", desc=" + err.b);
                    if (callback != null) {
                        callback.onError(err.a.b, err.b);
                    }


                }
                else {
                    // shareUid is set and publishedCount raised before the activity check, so a
                    // share counts as published even when the callback then reports "activity is
                    // finished".
                    shareUid = String.valueOf(result);
                    publishedCount ++;
                    LOGI("Publish success Stream id - " + result);
                    if (wea.get() == null) {
                        LOGI("activity is finished");
                        if (callback != null) {
                            callback.onError(-1, "activity is finished");
                        }
                        return;
                    }

                    if (callback != null) {
                        callback.onSuccess();
                    }

                    // Capture is set up only when d_2 reports IDLE, and each bitmap from its
                    // onBitmap callback goes straight to mediaManager.P.
                    if (d_2.m().d == d_2.e_2.IDLE) {

                        d_2.m().n(activity);

                        d_2.m().r(new d_2.d_3() {
                            @Override
                            public void onBitmap(Bitmap bitmap) {
                                mediaManager.P(bitmap);
                            }
                        });

                    }


                }
            }
        });
    }

    /**
     * With no active share this returns without calling the callback.
     */
    public void unPublishWindow(Callback callback) {
        if (shareUid == null) {
            return;
        }

        // Capture is stopped before the share stream is unpublished; on success unPublish lowers
        // publishedCount.
        d_2.m().t();
        //unpublish
        unPublish(shareUid, callback);
    }

    /**
     * Stream callbacks carry a MediaStream built from the internal stream. onCallEnd receives the
     * close reason from the session, or 1 when the last remote stream leaves.
     */
    public interface CallManagerDelegate {
        void onAddStream(final MediaStream mediaStream);
        void onRemoveStream(final MediaStream mediaStream);
        void onUpdateStream(final MediaStream mediaStream);
        void onCallEnd(int reason, String errorMsg);
        void onNotice(HMediaNoticeCode type, String code, String message, Object extraObject);
    }

    /**
     * Throws IllegalStateException with no session; a null view subscribes without a renderer.
     */
    public void subscribe(final MediaStream stream, CallSurfaceView view, final Callback callback){
    	if(currentSession == null)
    		throw new IllegalStateException("currentSession is null, please join first");

        mediaManager.H0(currentSession, stream.streamId, view == null ? null : view.getRenderer(), new b_2.b_3() {
    		
    		@Override
            public void onDone(Object result, b_2.a_2 err) {
    			if(err != null) {
    				log("C-> fail to subsr [" + stream.memberName + "]-[" + stream.streamId + "]-[" + stream.streamName + "], err="+ "[" + err.a + "]-[" + err.b + "]");
    				
    				if(callback != null)
    					callback.onError(err.a.b, err.b);
    			}
    			else {
    				info("C-> subsr [" + stream.memberName + "]-[" + stream.streamId + "]-[" + stream.streamName + "]");
    				if(callback != null){
    					callback.onSuccess();
    				}
    			}
    		}
    	});
    }
    
    
    
    /**
     * unsubscribe a remote stream
     * @param streamId id of the remote stream
     * @param callback callback
     */
    public void unSubscribe(String streamId, final Callback callback){
    	// Like subscribe, this throws instead of reporting through the callback when there is no
    	// session.
    	if(currentSession == null)
    		throw new IllegalStateException("currentSession is null, please join first");
        mediaManager.M0(currentSession, streamId, new b_2.b_3() {
			@Override
            public void onDone(Object stream, b_2.a_2 err) {
				if(err != null){
					log("C-> unsub error [" + err.a + "]-[" + err.b + "]");
					if(callback != null)
						callback.onError(err.a.b, err.b);
				}
				else{
					log("C-> unsub [" + streamId + "]");
					if(callback != null){
						callback.onSuccess();
					}
				}
			}
		});
    }

    /**
     * unsubscribe a remote stream
     * @param stream the remote stream
     * @param callback callback
     */
    public void unSubscribe(final MediaStream stream, final Callback callback) {
        // Null stream is rejected here before the id overload is called.
        if (stream == null) {
            throw new IllegalArgumentException("stream is null");
        }

        unSubscribe(stream.streamId, callback);
    }

    /**
     * Throws with no session; a null view passes a null renderer to N0.
     */
    public void updateSubscribe(final String streamId, CallSurfaceView otherView, final Callback callback){
        if(currentSession == null)
            throw new IllegalStateException("currentSession is null, please join first");
        mediaManager.N0(currentSession, streamId, otherView == null ? null : otherView.getRenderer(), new b_2.b_3() {

            @Override
            public void onDone(Object stream, b_2.a_2 err) {
                if(err != null) {
                    log("C-> fail to updatesub [" + streamId + "], err=" + "[" + err.a + "]-[" + err.b + "]");

                    if(callback != null)
                        callback.onError(err.a.b, err.b);
                }
                else {
                    if(callback != null){
                        callback.onSuccess();
                    }
                }
            }
        });
    }

    /**
     * exchange camera between front camera and back camera
     */
    public synchronized void switchCamera(){
    	// Synchronized on this manager, so two switch calls never overlap.
    	mediaManager.I0();
    }

    public int getCameraFacing() {
        return mediaManager.K();
    }

    /**
     * Deprecated, does nothing.
     *
     * @param facing the desired camera facing type
     */
    @Deprecated
    public void setCameraFacing(int facing) throws HyphenateException {

    }
    /**
     * check if camera supports flash light
     * @return true if support flash light
     * false otherwise
     */
    public boolean isSupportFlashLight() {
        return mediaManager.T();
    }

    public String getCallNickName() {
        return callNickName;
    }
    
    /**
     * manual focus camera by touch
     * @param x map to screen by surface view width height,left top is 0,0
     * @param y map to screen by surface view width height,left top is 0,0
     * @param width view's width can use 1 get the max value, left top is 0,0
     * @param height view's height can use 1 get the max value, left top is 0,0
     */
    public void manualFocus(float x, float y, int width, int height){
        // The null check only applies here and in the next two methods; the bitrate setters call
        // mediaManager without one.
        if (mediaManager != null) {
            mediaManager.W(x, y, width, height);
        }
    }
    /**
     * manual zoom camera
     * @param isZoomIn whether is is zoom in or out
     * @param touchslop Scaling margin
     */
    public void manualZoom(boolean isZoomIn, int touchslop){
        if (mediaManager != null) {
            mediaManager.X(isZoomIn, touchslop);
        }
    }

    public void setSpecificServerUrl(String host, String port) {
        if (mediaManager != null) {
            mediaManager.w0(host, port);
        }
    }
    
    /**
     * set audio max kbps
     */
    public void setAudioMaxKbps(int kps){
    	mediaManager.j0(kps);
    }

    
    /**
     * set video max kbps
     */
    public void setVideoMaxKbps(int kps){
    	mediaManager.z0(kps);
    }
    
    /**
     * set video min kbps
     */
    public void setVideoMinKbps(int kps){
    	mediaManager.A0(kps);
    }

    /**
     * @param option the call config used for pub; ignored if null
     */
    public void setCallOption(CallOption option) {
        // A null option keeps the current one. Otherwise the caller's object itself is stored, so
        // pause/resume calls and exit write into it.
        if (option != null) {
            this.callOption = option;
        }
    }


    /**
     * broadcast action sent when a call comes in
     * @return
     */
    public String getIncomingCallBroadcastAction() {
        return ChatClient.getInstance().getContext().getPackageName() + IncomingCallAction;
    }

    /**
     * Forward the screen capture permission result (request code 1000, result RESULT_OK).
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request code 1000 is forwarded; any other result is dropped.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            d_2.m().s(resultCode, data);
        }
    }


    /**
     * Takes at most one ticket, and only when UNJOIN; dealWithTicket then blocks this thread for
     * up to 3 seconds.
     */
    private void notifyJoin() {
        info("notifyJoin: currentJoinState = " + this.currentJoinState.ordinal());
        if(this.currentJoinState == CallManager.JoinState.UNJOIN) {
            info("ticketQueue: size = " + this.ticketQueue.size());
            if(!this.ticketQueue.isEmpty()) {
                TicketEntity ticketEntity = this.ticketQueue.poll();
                this.dealWithTicket(ticketEntity.ticket, ticketEntity.nickname, ticketEntity.extendJson);
            }

        }
    }

    /**
     * Runs after a successful publish: each held stream is announced once, then the map is cleared
     * under the same lock.
     */
    private void notifyUnPublishedStreams() {
        synchronized (unPublishedStreamMaps) {
            for (ReceivedStream receivedStream : unPublishedStreamMaps.values()) {
                notifyDelegateAddStream(receivedStream.session, receivedStream.stream);
                new StringBuilder().append("nootifyAddStream:").append(receivedStream.stream.streamId);
            }
            unPublishedStreamMaps.clear();
        }
    }

    /**
     * Each delegate gets its own MediaStream. Delegates are called over a copy of the list, so a
     * delegate may add or remove delegates from inside its callback.
     */
    private void notifyDelegateAddStream(e_2 session, g_2 stream) {
        synchronized (delegates) {
            for (CallManagerDelegate delegate : new ArrayList<CallManagerDelegate>(delegates)) {
                if (delegate != null) {
                    delegate.onAddStream(convertEMediaStreamToMediaStream(stream));
                }
            }
        }
    }

    private void notifyDelegateRemoveStream(e_2 session, g_2 stream) {
        synchronized (delegates) {
            for (CallManagerDelegate delegate : new ArrayList<CallManagerDelegate>(delegates)) {
                if (delegate != null) {
                    delegate.onRemoveStream(convertEMediaStreamToMediaStream(stream));
                }
            }
        }
    }

    private void notifyDelegateUpdateStream(e_2 session, g_2 stream) {
        synchronized (delegates) {
            for (CallManagerDelegate delegate : new ArrayList<CallManagerDelegate>(delegates)) {
                if (delegate != null) {
                    delegate.onUpdateStream(convertEMediaStreamToMediaStream(stream));
                }
            }
        }
    }

    private void notifyDelegateNotice(e_2 session, HMediaNoticeCode noticeCode, String code, String message, Object objectValue) {
        synchronized (delegates) {
            for (CallManagerDelegate delegate : new ArrayList<CallManagerDelegate>(delegates)) {
                if (delegate != null) {
                    delegate.onNotice(noticeCode, code, message, objectValue);
                }
            }
        }
    }

    /**
     * Delivers the reason and text to each delegate's onCallEnd.
     */
    private void notifyDelegatepassiveCloseReason(e_2 session, int reason, String desc) {
        synchronized (delegates) {
            for (CallManagerDelegate delegate : new ArrayList<CallManagerDelegate>(delegates)) {
                if (delegate != null) {
                    delegate.onCallEnd(reason, desc);
                }
            }
        }
    }

    /**
     * Builds a normal-type stream option from callOption; height and width are set only when above
     * 0, so 0 leaves them unset. The extra JSON is identity "visitor", the stored "extend" object
     * if any, and the nickname, which falls back to the current user name when empty.
     */
    public com.quaveren.mediamanager.d_2 getPubConfig(String nickName) {
        com.quaveren.mediamanager.d_2 opt = new com.quaveren.mediamanager.d_2();
        opt.z(callOption.isVideoOff);
        opt.t(callOption.isMute);
        opt.x(callOption.useBackCamera);
        opt.v(a_2.c_2.EMSTREAM_TYPE_NORMAL);
        if (callOption.videoHeight > 0) {
            opt.y(callOption.videoHeight);
        }
        if (callOption.videoWidth > 0) {
            opt.A(callOption.videoWidth);
        }

        JSONObject extObject = new JSONObject();
        try {
            extObject.put("identity", "visitor");

            if (currentExtendJson != null) {
                extObject.put("extend", currentExtendJson);
            }

            if (TextUtils.isEmpty(nickName)) {
                extObject.put("nickname", ChatClient.getInstance().currentUserName());
            }
            else {
                extObject.put("nickname", nickName);
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
        opt.p(extObject.toString());
        return opt;
    }


    /**
     * Same as getPubConfig but with the desktop stream type, an optional focus view, and no
     * "extend" key in the extra JSON.
     */
    public com.quaveren.mediamanager.d_2 getSharePubConfig(String nickName, View focusView) {
        com.quaveren.mediamanager.d_2 opt = new com.quaveren.mediamanager.d_2();
        opt.z(callOption.isVideoOff);
        opt.t(callOption.isMute);
        opt.x(callOption.useBackCamera);
        opt.v(a_2.c_2.EMSTREAM_TYPE_DESKTOP);

        if (focusView != null) {
            opt.w(focusView);
        }

        if (callOption.videoHeight > 0) {
            opt.y(callOption.videoHeight);
        }
        if (callOption.videoWidth > 0) {
            opt.A(callOption.videoWidth);
        }

        JSONObject extObject = new JSONObject();
        try {
            extObject.put("identity", "visitor");

            if (TextUtils.isEmpty(nickName)) {
                extObject.put("nickname", ChatClient.getInstance().currentUserName());
            }
            else {
                extObject.put("nickname", nickName);
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
        opt.p(extObject.toString());
        return opt;
    }
    
    /**
     * Returns null for a null stream; otherwise it copies all eight fields into a new MediaStream,
     * so each call yields a fresh object.
     */
    private MediaStream convertEMediaStreamToMediaStream(final g_2 sstream) {
        if (sstream == null) {
            return null;
        }
    	return new MediaStream(sstream.streamId, sstream.memberName, sstream.streamType, sstream.streamName, sstream.videoOff, sstream.audioOff, sstream.extension, sstream.csrc);
    }
    
    /**
     * info and log both end in LOGI, which writes through EMLog.d under TAG.
     */
    private void info(final String log) {
    	 log(log);
    }
    
    final void LOGI(final String log) {
    	EMLog.d(TAG, "" + log);
    }

    private void log(final String log) {
        LOGI(log);
    }

    /**
     * UNJOIN lets notifyJoin start a ticket, JOINING is what dealWithTicket waits on, and JOINED
     * is set by a successful join or publish.
     */
    public static enum JoinState {
        UNJOIN,
        JOINING,
        JOINED;
    }

    /**
     * Fields are package-private and read by notifyJoin when the ticket is taken from the queue.
     */
    public static class TicketEntity {
        String ticket;
        String nickname;
        JSONObject extendJson;

        public TicketEntity(String ticket, String nickname, JSONObject extendJson) {
            this.ticket = ticket;
            this.nickname = nickname;
            this.extendJson = extendJson;
        }
    }

    /**
     * Pairs a held remote stream with the session that reported it. The private constructor means
     * only CallManager creates these.
     */
    public class ReceivedStream {
        e_2 session;
        g_2 stream;

        private ReceivedStream() {
        }
    }

    /**
     * Each constant carries its numeric noticeCode, e.g. HMediaNoticeCustomMsg is 126.
     */
    public static enum HMediaNoticeCode {
        HMediaNoticeNone(0),
        HMediaNoticeStats(100),
        HMediaNoticeDisconn(120),
        HMediaNoticeReconn(121),
        HMediaNoticePoorQuality(122),
        HMediaNoticePublishSetup(123),
        HMediaNoticeSubscriptionSetup(124),
        HMediaNoticeTakeCameraPicture(125),
        HMediaNoticeCustomMsg(126),
        HMediaNoticeOpenCameraFail(201),
        HMediaNoticeOpenMicFail(202);
        public final int noticeCode;
        private HMediaNoticeCode(int code) {
            noticeCode = code;
        }
    }

    /**
     * Reason passed to onCallEnd when the last remote stream is removed while JOINED.
     */
    private static final int HMediaPassiveCloseReason_CallEnded = 1;

    /**
     * Monitor for the wait in dealWithTicket; the join callbacks and the null-session path in
     * startJoin call notifyAll on it.
     */
    final Object mutex = new Object();
}
