/*
 * Carries a member id and a comment to PersonalCommentFragment as arguments under "m_member_id"
 * and "m_comment". The builder writes them and attaches the bundle to a new fragment. The reader's
 * bind copies them back, storing the comment in the fragment's replyComment field, which is what
 * makes it scroll to that comment after loading.
 */
package com.prirara.tribe.android.module.personal;

import android.os.Bundle;

import com.prirara.tribe.android.message.Comment;

public class PersonalCommentFragmentBinder {
	public static PersonalCommentFragmentBuilder newBuilder() {
		return new PersonalCommentFragmentBuilder();
	}

	public static PersonalCommentFragmentReader newReader(Bundle bundle) {
		return new PersonalCommentFragmentReader(bundle);
	}

	public static class PersonalCommentFragmentReader {
		private Bundle bundle;

		private PersonalCommentFragmentReader(Bundle bundle) {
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
		 * Overwrites only fields whose keys exist. A missing "m_comment" keeps replyComment as it
		 * was, so initData uses scroll case 0 when it is null.
		 */
		public void bind(PersonalCommentFragment injectionTarget) {
			if (hasMemberId())
				injectionTarget.memberId = getMemberId();
			if (hasComment())
				injectionTarget.replyComment = getComment();
		}
	}

	public static class PersonalCommentFragmentBuilder {
		private String memberId;
		private Comment comment;

		private PersonalCommentFragmentBuilder() {
		}

		public PersonalCommentFragmentBuilder withMemberId(String memberId) {
			this.memberId = memberId;
			return this;
		}

		public PersonalCommentFragmentBuilder withComment(Comment comment) {
			this.comment = comment;
			return this;
		}

		/**
		 * Null values are not stored, so the matching has methods return false for them on the
		 * reading side.
		 */
		public Bundle toBundle() {
			Bundle bundle = new Bundle();
			if (memberId != null)
				bundle.putString("m_member_id", memberId);
			if (comment != null)
				bundle.putParcelable("m_comment", comment);
			return bundle;
		}

		/**
		 * The arguments are attached here, to be read back by the fragment's inject step.
		 */
		public PersonalCommentFragment newFragment() {
			PersonalCommentFragment fragment = new PersonalCommentFragment();
			fragment.setArguments(toBundle());
			return fragment;
		}
	}
}
