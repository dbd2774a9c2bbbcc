/*
 * Delivers completion callbacks and room events to listeners, with one method for each event kind.
 * Each method returns at once when there is no one to call. Otherwise it reads the static
 * RoomSession.executor: when that is set, the call is wrapped in a Runnable and handed to it; when
 * it is not, the listener runs on the caller's thread. The executor is read again on every call,
 * so setting or clearing it only affects later events. Inside each Runnable, session.listener is
 * looked up when the Runnable runs, not when it is queued.
 */
package com.quaveren.mediamanager;

import com.quaveren.mediamanager.MediaConstants.NoticeType;
import com.quaveren.mediamanager.MediaTypes.DoneCallback;
import com.quaveren.mediamanager.MediaTypes.ErrorResult;
import com.quaveren.mediamanager.MediaTypes.MemberInfo;

import dispatch.CallbackExecutor;

public class RoomEventDispatcher {

	public void dispatchDone(final DoneCallback callback,
                             final Object object,
                             final ErrorResult error,
                             final RoomSession session) {
		// A null callback means the caller wants no result, so the result is dropped.
		if (callback == null) {
			return;
		}

		// Copied into a local once, so the null check and execute() act on the same executor even
		// if the static field changes between them.
		final CallbackExecutor executor = RoomSession.executor;
		if (executor != null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					// object and error are captured as finals and reach the callback exactly as
					// passed, either of them possibly null.
					callback.onDone(object, error);
				}
			});
		} else {
			callback.onDone(object, error);
		}
	}

	public void dispatchChangeRole(final RoomSession session) {
		// A null session throws NullPointerException here. A session with no listener drops the
		// event without notice.
		if (session.listener == null) {
			return;
		}

		final CallbackExecutor executor = RoomSession.executor;
		if (executor != null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					// The listener gets only the session; any new role has to be read from it.
					session.listener.changeRole(session);
				}
			});
		} else {
			session.listener.changeRole(session);
		}
	}

	public void dispatchPassiveClose(final int reason,
                                     final String msg,
                                     final RoomSession session) {
		if (session.listener == null) {
			return;
		}

		final CallbackExecutor executor = RoomSession.executor;
		if (executor != null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					// reason and msg are passed through untouched, so their meaning is up to the
					// caller and the listener.
					session.listener.passiveCloseReason(session, reason, msg);
				}
			});
		} else {
			session.listener.passiveCloseReason(session, reason, msg);
		}
	}

	public void dispatchExitMember(final MemberInfo memberInfo,
                                   final RoomSession session,
                                   int nameHasChangedReason) {
		if (session.listener == null) {
			return;
		}

		final CallbackExecutor executor = RoomSession.executor;
		if (executor != null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					// The listener receives the session and memberInfo only.
					session.listener.exitMember(session, memberInfo);
				}
			});
		} else {
			session.listener.exitMember(session, memberInfo);
		}
	}

	public void dispatchJoinMember(final MemberInfo memberInfo,
                                   final RoomSession session) {
		if (session.listener == null) {
			return;
		}

		final CallbackExecutor executor = RoomSession.executor;
		if (executor != null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					// Runs on the executor when one is set, so with an asynchronous executor it
					// can run after dispatchJoinMember has returned.
					session.listener.joinMember(session, memberInfo);
				}
			});
		} else {
			session.listener.joinMember(session, memberInfo);
		}
	}

	public void dispatchNotice(final NoticeType type,
                               final String description,
                               final String value,
                               final Object extra,
                               final RoomSession session) {
		if (session.listener == null) {
			return;
		}

		final CallbackExecutor executor = RoomSession.executor;
		if (executor != null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					// All four values pass unchanged, so extra keeps whatever runtime type the
					// caller supplied.
					session.listener.notice(session, type, description, value, extra);
				}
			});
		} else {
			session.listener.notice(session, type, description, value, extra);
		}
	}

	public void dispatchRemoveStream(final StreamInfo streamInfo,
                                     final RoomSession session) {
		if (session.listener == null) {
			return;
		}

		final CallbackExecutor executor = RoomSession.executor;
		if (executor != null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					// Removal, addition and update all pass the same StreamInfo reference, so any
					// change a listener makes to it is seen by everyone holding it.
					session.listener.removeStream(session, streamInfo);
				}
			});
		} else {
			session.listener.removeStream(session, streamInfo);
		}
	}

	public void dispatchAddStream(final StreamInfo streamInfo,
                                  final RoomSession session) {
		if (session.listener == null) {
			return;
		}

		final CallbackExecutor executor = RoomSession.executor;
		if (executor != null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					session.listener.addStream(session, streamInfo);
				}
			});
		} else {
			session.listener.addStream(session, streamInfo);
		}
		
	}

	public void dispatchUpdateStream(final StreamInfo streamInfo,
                                     final RoomSession session) {
		if (session.listener == null) {
			return;
		}

		final CallbackExecutor executor = RoomSession.executor;
		if (executor != null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					session.listener.updateStream(session, streamInfo);
				}
			});
		} else {
			session.listener.updateStream(session, streamInfo);
		}
	}

}
