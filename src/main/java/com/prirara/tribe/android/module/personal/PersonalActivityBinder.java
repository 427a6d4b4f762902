/*
 * Carries PersonalActivity's member id and comment in Bundles along two separate paths. saveState
 * and restoreState use the keys "mMemberId" and "mComment" for instance state. The builder writes
 * launch extras under "m_member_id" and "m_comment", and the reader binds those same keys back
 * onto the activity. Because the two key sets differ, a saved-state bundle and a launch bundle
 * cannot stand in for each other.
 */
package com.prirara.tribe.android.module.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.message.Comment;

public class PersonalActivityBinder {
	/**
	 * Makes a new Bundle when given null and writes only the non-null fields, so a later restore
	 * leaves any absent field as it was.
	 */
	public static Bundle saveState(PersonalActivity activity, Bundle state) {
		if (state == null)
			state = new Bundle();
		if (activity.memberId != null)
			state.putString("mMemberId", activity.memberId);
		if (activity.comment != null)
			state.putParcelable("mComment", activity.comment);
		return state;
	}

	/**
	 * A null state does nothing, and each field is assigned only when its key is present.
	 */
	public static void restoreState(PersonalActivity activity, Bundle state) {
		if (state != null) {
			if (state.containsKey("mMemberId"))
				activity.memberId = ((String) state.getString("mMemberId"));
			if (state.containsKey("mComment"))
				activity.comment = ((Comment) state.getParcelable("mComment"));
		}
	}

	public static PersonalActivityBuilder newBuilder() {
		return new PersonalActivityBuilder();
	}

	public static PersonalActivityReader newReader(Bundle bundle) {
		return new PersonalActivityReader(bundle);
	}

	/**
	 * A null intent still gives a usable reader over a null bundle, whose has methods return false
	 * and whose getters return null.
	 */
	public static PersonalActivityReader newReaderFromIntent(Intent intent) {
		return (intent == null) ? new PersonalActivityReader(null) : newReader(intent.getExtras());
	}

	public static class PersonalActivityReader {
		private Bundle bundle;

		private PersonalActivityReader(Bundle bundle) {
			this.bundle = bundle;
		}

		public boolean isBundleNull() {
			return bundle == null;
		}

		public boolean hasMemberId() {
			return !isBundleNull() && bundle.containsKey("m_member_id");
		}

		public String getMemberId() {
			return isBundleNull() ? null : bundle.getString("m_member_id");
		}

		public boolean hasComment() {
			return !isBundleNull() && bundle.containsKey("m_comment");
		}

		public Comment getComment() {
			return isBundleNull() ? null : bundle.<Comment>getParcelable("m_comment");
		}

		/**
		 * Overwrites only the fields whose keys are present, so values already on the activity
		 * survive a bundle that lacks them.
		 */
		public void bind(PersonalActivity injectionTarget) {
			if (hasMemberId())
				injectionTarget.memberId = getMemberId();
			if (hasComment())
				injectionTarget.comment = getComment();
		}
	}

	public static class PersonalActivityBuilder {
		private String memberId;
		private Comment comment;

		private PersonalActivityBuilder() {
		}

		public PersonalActivityBuilder withMemberId(String memberId) {
			this.memberId = memberId;
			return this;
		}

		public PersonalActivityBuilder withComment(Comment comment) {
			this.comment = comment;
			return this;
		}

		/**
		 * Null values are left out rather than stored, so a reader of this bundle reports false
		 * from hasMemberId or hasComment for them.
		 */
		public Bundle toBundle() {
			Bundle bundle = new Bundle();
			if (memberId != null)
				bundle.putString("m_member_id", memberId);
			if (comment != null)
				bundle.putParcelable("m_comment", comment);
			return bundle;
		}

		public Intent createIntent(Context context) {
			Intent intent = new Intent(context, PersonalActivity.class);
			intent.putExtras(toBundle());
			return intent;
		}

		/**
		 * Builds the intent with toBundle as extras and launches PersonalActivity from the given
		 * context.
		 */
		public void start(Context context) {
			context.startActivity(createIntent(context));
		}
	}
}
