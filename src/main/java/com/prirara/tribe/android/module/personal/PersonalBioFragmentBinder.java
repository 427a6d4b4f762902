/*
 * Gives PersonalBioFragment the same binder shape as the other screens, but it carries no
 * arguments. The builder attaches an empty bundle, while restoreState and the reader's bind leave
 * the fragment untouched.
 */
package com.prirara.tribe.android.module.personal;

import android.os.Bundle;

public class PersonalBioFragmentBinder {
	/**
	 * Returns args unchanged, or a fresh empty Bundle when args is null, so callers never get null
	 * back.
	 */
	public static Bundle ensureBundle(PersonalBioFragment fragment, Bundle args) {
		return args == null ? new Bundle() : args;
	}

	public static void restoreState(PersonalBioFragment fragment, Bundle state) {
	}

	public static PersonalBioFragmentBuilder newBuilder() {
		return new PersonalBioFragmentBuilder();
	}

	public static PersonalBioFragmentReader newReader(Bundle bundle) {
		return new PersonalBioFragmentReader(bundle);
	}

	public static class PersonalBioFragmentReader {
		private Bundle bundle;

		private PersonalBioFragmentReader(Bundle bundle) {
			this.bundle = bundle;
		}

		public boolean isBundleNull() {
			return bundle == null;
		}

		public void bind(PersonalBioFragment injectionTarget) {
		}
	}

	public static class PersonalBioFragmentBuilder {
		private PersonalBioFragmentBuilder() {
		}

		public Bundle toBundle() {
			return new Bundle();
		}

		/**
		 * Attaches an empty Bundle as arguments, so getArguments on the new fragment is non-null.
		 */
		public PersonalBioFragment newFragment() {
			PersonalBioFragment fragment = new PersonalBioFragment();
			fragment.setArguments(toBundle());
			return fragment;
		}
	}
}
