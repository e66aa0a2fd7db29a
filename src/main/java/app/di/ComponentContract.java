package app.di;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Marks the activity component: what ActivityComponentBuilder.build() returns.
 */
public interface ComponentContract extends ActivityComponent {
}
