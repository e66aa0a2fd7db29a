/*
 * Shows the current live radio's title, a play/pause button and a seek bar with elapsed and total
 * time. onCreateView fetches HomeViewModel and MainViewModel from the host activity's store,
 * registers LiveData observers on the view lifecycle, then inflates and binds the layout.
 * Observers and listeners share curPlayingLiveRadio, playbackState and shouldUpdateSeekBar:
 * observers refresh the views, while clicks and seek gestures go to the service connection's
 * transport controls. The binding is only valid between onCreateView and onDestroyView.
 */
package com.meltavia.radioapp.ui.home;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import app.di.MainViewModel;
import app.radio.session.RadioBrowser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.meltavia.radioapp.MainActivity;
import com.meltavia.radioapp.R;
import com.meltavia.radioapp.data.entities.LiveRadio;
import com.meltavia.radioapp.other.MediaMetadataExtensionsKt;
import com.meltavia.radioapp.other.Resource;
import com.meltavia.radioapp.other.Status;

import databinding.FragmentHomeBinding;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class HomeFragment extends Hilt_HomeFragment {
   /**
    * Set once every required view is found in onCreateView and cleared in onDestroyView.
    */
   private FragmentHomeBinding _binding;
   /**
    * Radio the play button acts on; set by the first radio list only while empty, and replaced by
    * every metadata update.
    */
   private LiveRadio curPlayingLiveRadio;
   private MainViewModel mainViewModel;
   private PlaybackStateCompat playbackState;
   /**
    * Taken from the activity's store, so any caller using that store and key gets this same
    * instance.
    */
   private HomeViewModel songViewModel;
   private final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
   /**
    * False while the user drags the seek bar, so position updates do not move the thumb under the
    * finger.
    */
   private boolean shouldUpdateSeekBar = true;

   public static void onPlayClick(HomeFragment fragment, View view) {
      onPlayButtonClicked(fragment, view);
   }

   /**
    * After onDestroyView this throws NullPointerException instead of touching detached views.
    */
   private final FragmentHomeBinding getBinding() {
      FragmentHomeBinding binding = this._binding;
      Intrinsics.checkNotNull(binding);
      return binding;
   }

   /**
    * Toggles the station already loaded, or else starts the selected one. If state is buffering,
    * playing or paused and the metadata's media id equals the radio's, buffering or playing
    * pauses, and paused resumes when play is allowed. Example: state paused with only
    * ACTION_PLAY_PAUSE set passes the check and calls play; with neither action set nothing
    * happens.
    */
   private static void onPlayButtonClicked(HomeFragment fragment, View view) {
      LiveRadio curPlayingLiveRadio = fragment.curPlayingLiveRadio;
      if (curPlayingLiveRadio != null) {
         MainViewModel mainViewModel = fragment.mainViewModel;
         if (mainViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
            throw null;
         }
         LiveData playbackStateData = mainViewModel.playbackState;
         // A LiveData that was never set has no state yet.
         PlaybackStateCompat state = (PlaybackStateCompat) playbackStateData.getValue();
         RadioBrowser connection = mainViewModel.musicServiceConnection;
         if (state != null) {
            int stateCode = state.getState();
            // buffering, playing or paused
            if (stateCode == PlaybackStateCompat.STATE_BUFFERING || stateCode == PlaybackStateCompat.STATE_PLAYING || stateCode == PlaybackStateCompat.STATE_PAUSED) {
               String mediaId = curPlayingLiveRadio.getMediaId();
               MediaMetadataCompat metadata = (MediaMetadataCompat) mainViewModel.metadata.getValue();
               if (Intrinsics.areEqual(mediaId, metadata != null ? metadata.getString("android.media.metadata.MEDIA_ID") : null)) {
                  PlaybackStateCompat current = (PlaybackStateCompat) playbackStateData.getValue();
                  if (current != null) {
                     int currentCode = current.getState();
                     // The state is read again here, so it may have changed since the check above.
                     if (currentCode != PlaybackStateCompat.STATE_BUFFERING && currentCode != PlaybackStateCompat.STATE_PLAYING) {
                        long actions = current.getActions();
                        // neither the play action nor play/pause while paused is available
                        if ((PlaybackStateCompat.ACTION_PLAY & actions) == 0L && ((actions & PlaybackStateCompat.ACTION_PLAY_PAUSE) == 0L || currentCode != PlaybackStateCompat.STATE_PAUSED)) {
                           return;
                        }
                        connection.getTransportControls().play();
                        return;
                     }
                     connection.getTransportControls().pause();
                  }
                  return;
               }
            }
         }
         // Reached with no state, a state such as stopped, or a different station loaded: start
         // this radio from its media id with no extras.
         MediaControllerCompat.TransportControls controls = connection.getTransportControls();
         String mediaId = curPlayingLiveRadio.getMediaId();
         controls.playFromMediaId(mediaId, null);
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Both ViewModels come from the activity's store with the same key
      // ViewModelProvider.get(Class) uses, so they are shared with other users of that activity.
      FragmentActivity activity = this.requireActivity();
      ViewModelStore store = activity.getViewModelStore();
      ViewModelProvider.Factory factory = ((MainActivity) activity).getDefaultViewModelProviderFactory();
      CreationExtras extras = activity.getDefaultViewModelCreationExtras();
      ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
      KClass homeViewModelClass = Reflection.getOrCreateKotlinClass(HomeViewModel.class);
      String homeViewModelName = homeViewModelClass.getQualifiedName();
      // Kotlin gives no qualified name for local or anonymous classes, so no key can be built.
      if (homeViewModelName == null) {
         throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
      }
      this.songViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(homeViewModelName), HomeViewModel.class);
      FragmentActivity hostActivity = this.requireActivity();
      ViewModelStore hostStore = hostActivity.getViewModelStore();
      ViewModelProvider.Factory hostFactory = ((MainActivity) hostActivity).getDefaultViewModelProviderFactory();
      CreationExtras hostExtras = hostActivity.getDefaultViewModelCreationExtras();
      ViewModelProvider hostProvider = new ViewModelProvider(hostStore, hostFactory, hostExtras);
      KClass mainViewModelClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
      String mainViewModelName = mainViewModelClass.getQualifiedName();
      if (mainViewModelName == null) {
         throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
      }
      this.mainViewModel = hostProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(mainViewModelName), MainViewModel.class);
      // Runs before inflation because LiveData only delivers to an owner that is at least started;
      // by then the binding below is set.
      this.subscribeToObservers();
      View view = inflater.inflate(R.layout.fragment_home, container, false);
      // Holds the id being checked, so when a lookup fails the exception names the first missing
      // view.
      int missingId = R.id.cardView;
      if (ViewBindings.findChildViewById(view, R.id.cardView) != null) {
         missingId = R.id.guidelineTop;
         if (ViewBindings.findChildViewById(view, R.id.guidelineTop) != null) {
            missingId = R.id.guidelineBottom;
            if (ViewBindings.findChildViewById(view, R.id.guidelineBottom) != null) {
               missingId = R.id.playButton;
               ImageView playButton = ViewBindings.findChildViewById(view, R.id.playButton);
               if (playButton != null) {
                  missingId = R.id.imageView;
                  if (ViewBindings.findChildViewById(view, R.id.imageView) != null) {
                     missingId = R.id.seekBar;
                     SeekBar seekBar = ViewBindings.findChildViewById(view, R.id.seekBar);
                     if (seekBar != null) {
                        missingId = R.id.tvCurTime;
                        MaterialTextView currentTimeText = ViewBindings.findChildViewById(view, R.id.tvCurTime);
                        if (currentTimeText != null) {
                           missingId = R.id.tvDuration;
                           MaterialTextView durationText = ViewBindings.findChildViewById(view, R.id.tvDuration);
                           if (durationText != null) {
                              missingId = R.id.tvTitle;
                              MaterialTextView titleText = ViewBindings.findChildViewById(view, R.id.tvTitle);
                              if (titleText != null) {
                                 // Only these six views are kept; the card, guidelines and image
                                 // are just required to exist.
                                 this._binding = new FragmentHomeBinding((ConstraintLayout) view, playButton, seekBar, currentTimeText, durationText, titleText);
                                 ConstraintLayout root = this.getBinding().root;
                                 this.getBinding().playButton.setOnClickListener(clicked -> onPlayClick(this, clicked));
                                 this.getBinding().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onStopTrackingTouch(SeekBar bar) {
                                       if (bar != null) {
                                          HomeFragment fragment = HomeFragment.this;
                                          MainViewModel viewModel = fragment.mainViewModel;
                                          if (viewModel == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                                             throw null;
                                          }
                                          long progress = bar.getProgress();
                                          viewModel.musicServiceConnection.getTransportControls().seekTo(progress);
                                          fragment.shouldUpdateSeekBar = true;
                                       }
                                    }

                                    @Override
                                    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                                       // Only drags update the text here; the position observer
                                       // writes the text itself when it moves the bar.
                                       if (fromUser) {
                                          HomeFragment.this.setCurPlayerTimeToTextView(progress);
                                       }
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar bar) {
                                       HomeFragment.this.shouldUpdateSeekBar = false;
                                    }
                                 });
                                 return root;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when some lookup above returned null; missingId names that view.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public HomeFragment() {
      super(R.layout.fragment_home);
   }

   /**
    * Shows minutes and seconds only, so hours are dropped: 3,725,000 ms (1 h 2 min 5 s) reads
    * "02:05" in a zone with a whole-hour offset. A new formatter is built on each call.
    */
   private final void setCurPlayerTimeToTextView(long ms) {
      SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
      this.getBinding().currentTimeText.setText(dateFormat.format(ms));
   }

   private final void subscribeToObservers() {
      MainViewModel viewModel = this.mainViewModel;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
         throw null;
      }

      // Radio list observer: on success it preselects the first radio, so the button has a target
      // before any metadata arrives.
      FunctionObserver observer = new FunctionObserver(new Function1() {
         @Override
         public Object invoke(Object value) {
            invoke((Resource) value);
            return Unit.INSTANCE;
         }

         public final void invoke(Resource<? extends List<LiveRadio>> resource) {
            if (resource != null) {
               HomeFragment fragment = HomeFragment.this;
               Status status = resource.getStatus();
               switch (status) {
                  case SUCCESS: {
                     List<LiveRadio> data = resource.getData();
                     // Skips a null or empty list and never overrides a radio already chosen by
                     // metadata.
                     if (data != null && fragment.curPlayingLiveRadio == null && !data.isEmpty()) {
                        fragment.curPlayingLiveRadio = data.get(0);
                        fragment.updateTitleAndLiveRadioImage(data.get(0));
                     }
                     break;
                  }
                  default:
                     break;
               }
            }
         }
      });
      viewModel.radios.observe(this.getViewLifecycleOwner(), observer);
      viewModel = this.mainViewModel;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
         throw null;
      }

      // Metadata observer: each non-null item becomes the current radio, so the button and title
      // follow what the service is playing.
      observer = new FunctionObserver(new Function1() {
         @Override
         public Object invoke(Object value) {
            invoke((MediaMetadataCompat) value);
            return Unit.INSTANCE;
         }

         public final void invoke(MediaMetadataCompat it) {
            if (it != null) {
               HomeFragment.this.curPlayingLiveRadio = MediaMetadataExtensionsKt.toLiveRadio(it);
               HomeFragment fragment = HomeFragment.this;
               LiveRadio radio = fragment.curPlayingLiveRadio;
               Intrinsics.checkNotNull(radio);
               fragment.updateTitleAndLiveRadioImage(radio);
            }
         }
      });
      viewModel.metadata.observe(this.getViewLifecycleOwner(), observer);
      viewModel = this.mainViewModel;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
         throw null;
      }

      observer = new FunctionObserver(new Function1() {
         @Override
         public Object invoke(Object value) {
            invoke((PlaybackStateCompat) value);
            return Unit.INSTANCE;
         }

         // Stores the state for later reads, sets the icon, and moves the bar to the reported
         // position in milliseconds, or 0 when the state is null.
         public final void invoke(PlaybackStateCompat it) {
            HomeFragment.this.playbackState = it;
            // playing or buffering shows one icon, every other state the other
            HomeFragment.this.getBinding().playButton.setImageResource(HomeFragment.this.playbackState != null && (HomeFragment.this.playbackState.getState() == PlaybackStateCompat.STATE_BUFFERING || HomeFragment.this.playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) ? R.drawable.ic_pause : R.drawable.ic_play);
            SeekBar seekBar = HomeFragment.this.getBinding().seekBar;
            int progress;
            if (it != null) {
               progress = (int)it.getPosition();
            } else {
               progress = 0;
            }

            seekBar.setProgress(progress);
         }
      });
      viewModel.playbackState.observe(this.getViewLifecycleOwner(), observer);
      HomeViewModel homeViewModel = this.songViewModel;
      if (homeViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("songViewModel");
         throw null;
      }

      // Position observer: while the user drags, both the bar and the elapsed-time text stay as
      // the drag left them.
      homeViewModel.getCurPlayerPosition().observe(this.getViewLifecycleOwner(), (Observer)(new FunctionObserver(new Function1() {
         @Override
         public Object invoke(Object value) {
            invoke((Long) value);
            return Unit.INSTANCE;
         }

         public final void invoke(Long ms) {
            if (HomeFragment.this.shouldUpdateSeekBar) {
               if (ms != null) {
                  HomeFragment.this.getBinding().seekBar.setProgress((int)ms.longValue());
               }

               if (ms != null) {
                  HomeFragment.this.setCurPlayerTimeToTextView(ms);
               }
            }

         }
      })));
      homeViewModel = this.songViewModel;
      if (homeViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("songViewModel");
         throw null;
      }

      // Duration observer: the bar's maximum is the duration in milliseconds, so progress and
      // seekTo share one unit. For example, 180000 gives max 180000 and "03:00".
      homeViewModel.getCurSongDuration().observe(this.getViewLifecycleOwner(), (Observer)(new FunctionObserver(new Function1() {
         @Override
         public Object invoke(Object value) {
            invoke((Long) value);
            return Unit.INSTANCE;
         }

         public final void invoke(Long ms) {
            HomeFragment.this.getBinding().seekBar.setMax((int)ms.longValue());
            SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            HomeFragment.this.getBinding().durationText.setText(dateFormat.format(ms));
         }
      })));
   }

   private final void updateTitleAndLiveRadioImage(LiveRadio curPlayingLiveRadio) {
      // For example, title "Jazz FM" and subtitle "Live" show "Jazz FM - Live".
      String title = curPlayingLiveRadio.getTitle() + " - " + curPlayingLiveRadio.getSubtitle();
      this.getBinding().titleText.setText(title);
   }

   @Override
   public void onDestroyView() {
      // Dropping the binding keeps the fragment from holding views after they are destroyed;
      // observers stop with the view lifecycle.
      super.onDestroyView();
      this._binding = null;
   }
}
