/*
 * Sets up the app's single activity: it prepares Hilt component injection, inflates and checks the
 * main layout, connects view model live data to the toolbar logos and title, and binds navigation.
 * onCreate must begin with inject, which runs the superclass onCreate and keeps the saved-state
 * holder from the component manager before any layout work. The component manager is created
 * lazily under a lock and shared by generatedComponent and inject. The NavHostFragment's
 * controller drives both the action bar and the bottom navigation, and onDestroy clears the stored
 * holder.
 */
package com.meltavia.radioapp

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import app.di.ActivityRetainedCImpl
import app.di.FunctionObserver
import app.di.MainActivityObserver
import app.di.MainViewModel
import databinding.ActivityMainBinding
import factory.ViewModelComponents

/**
 * Acts as its own component manager, so entry-point lookups on this activity go through
 * getComponentManager.
 */
class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /**
     * Set in inject only when the application is a GeneratedComponentManager; otherwise it stays
     * null and onDestroy skips the clear.
     */
    private var stateHandleHolder: SavedStateHandleHolder? = null

    override fun generatedComponent(): Any {
        return this.getComponentManager().generatedComponent()
    }

    /**
     * Volatile so that a thread reading a non-null value outside the lock sees a fully built
     * manager, which the double-checked locking in getComponentManager relies on.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()

    // Indica se a injeção já foi feita
    protected var injected = false

    /**
     * The listener fires when the context becomes available during super.onCreate inside inject,
     * and the injected flag makes any later firing a no-op.
     */
    init {
        // Injeta uma única vez, assim que o contexto estiver disponível
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                generatedComponent()
            }
        }
    }

    /**
     * The unlocked check skips synchronization once the manager exists, and the locked recheck
     * stops two threads from each creating one.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    // O cast escolhe o construtor que recebe uma Activity
                    componentManager = ActivityComponentManager(this as Activity)
                }
            }
        }
        // Non-null here because the manager was either already set or assigned inside the lock.
        return componentManager!!
    }

    /**
     * Runs the superclass onCreate itself, so onCreate calls this instead of super.onCreate;
     * calling both would run superclass creation twice.
     */
    fun inject(bundle: Bundle?) {
        // Chame o onCreate da superclasse
        super.onCreate(bundle)

        // Verifique se o aplicativo atual implementa GeneratedComponentManager
        if (application is GeneratedComponentManager<*>) {
            // Obter o holder retido através do ViewModel do componente
            val holder = getComponentManager().savedStateHandleHolder
            stateHandleHolder = holder
            // Extras are supplied only when the holder reports itself invalid; otherwise the
            // holder is stored unchanged.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Created lazily on first access through defaultViewModelProviderFactory, and that access
     * happens in onCreate after inject.
     */
    private val viewModel: MainViewModel by viewModels()

    lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController


    override fun onCreate(savedInstanceState: Bundle?) {
        // Chamar o onCreate e preparar o holder de estado
        inject(savedInstanceState)
        // Applied before inflation so the inflated views pick up this theme's attributes.
        setTheme(R.style.Theme_RadioApp)
        // Inflar o layout e verificar as views obrigatórias
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)
        val navView = ViewBindings.findChildViewById<BottomNavigationView>(rootView, R.id.nav_view)
        // Yields the first missing ID in this order, or 0 when all seven views exist; for example,
        // if only the toolbar is absent, the first two checks pass and the result is R.id.toolbar.
        val missingId = when {
            ViewBindings.findChildViewById<AppBarLayout>(rootView, R.id.appBarLayout) == null -> R.id.appBarLayout
            ViewBindings.findChildViewById<TextView>(rootView, R.id.titleWarning) == null -> R.id.titleWarning
            ViewBindings.findChildViewById<Toolbar>(rootView, R.id.toolbar) == null -> R.id.toolbar
            ViewBindings.findChildViewById<ImageView>(rootView, R.id.this_logo) == null -> R.id.this_logo
            ViewBindings.findChildViewById<FragmentContainerView>(rootView, R.id.nav_host_fragment) == null -> R.id.nav_host_fragment
            navView == null -> R.id.nav_view
            ViewBindings.findChildViewById<ImageView>(rootView, R.id.logo_right) == null -> R.id.logo_right
            else -> 0
        }
        if (missingId != 0) {
            // Stops startup with the missing view's resource name instead of failing later inside
            // a findViewById call.
            throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId))
            )
        }
        val layout = rootView as ConstraintLayout
        // navView cannot be null here because the check above would already have thrown.
        binding = ActivityMainBinding(layout, layout, navView!!)

        // Definir o conteúdo da interface
        setContentView(layout)

        // Configurar observadores do ViewModel
        viewModel.log.observe(this) { }
        // The emitted value is ignored and the logo is only ever made visible; nothing in this
        // class hides it again.
        viewModel.leftButton.observe(this) {
            findViewById<ImageView>(R.id.this_logo).visibility = View.VISIBLE
        }
        viewModel.rightButton.observe(this) {
            findViewById<ImageView>(R.id.logo_right).visibility = View.VISIBLE
        }
        // backText and title both write to the same TextView, so whichever emits last wins, and a
        // null value clears the text.
        viewModel.backText.observe(this) { value ->
            findViewById<TextView>(R.id.titleWarning).text = value?.toString()
        }
        viewModel.title.observe(this) { value ->
            findViewById<TextView>(R.id.titleWarning).text = value?.toString()
        }
        // Errors of the connection and of the service's network reach the user as a Snackbar.
        viewModel.metadata.observe(this, FunctionObserver(MainActivityObserver(this, 0), 0))
        // The second MainActivityObserver argument is different for each of the four sources, 0
        // through 3, so one class handles every stream.
        viewModel.playbackState.observe(this, FunctionObserver(MainActivityObserver(this, 1), 0))
        viewModel.musicServiceConnection.radios.observe(this, FunctionObserver(MainActivityObserver(this, 2), 0))
        viewModel.musicServiceConnection.error.observe(this, FunctionObserver(MainActivityObserver(this, 3), 0))

        // Configurar a toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Must come before setupActionBarWithNavController, which needs a support action bar to
        // update.
        setSupportActionBar(toolbar)
        // Configurar o controlador de navegação
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // Definir destinos de nível superior no conjunto
        val topLevelDestinations = setOf(
            R.id.radioHomeFragment, R.id.settingFragment
        )

        // Radio home and settings count as top level, so the action bar shows no up arrow on those
        // destinations.
        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations).build()

        // Ligar a action bar às mudanças de destino
        setupActionBarWithNavController(navController, appBarConfiguration)
        // This blank title is replaced a few lines below with the TextView's current text, and
        // later destination changes can set it again through the navigation binding.
        supportActionBar?.title = ""

        // Ligar a navegação inferior ao controlador de navegação
        val bottomNavigationView = binding.navView as BottomNavigationView
        bottomNavigationView.setupWithNavController(navController)

        val logo = findViewById<ImageView>(R.id.this_logo)
        val logo_right = findViewById<ImageView>(R.id.logo_right)
        val title = findViewById<TextView>(R.id.titleWarning)
        supportActionBar?.title = title.text.toString()
        // The left logo acts as an up button, and navigateUp's boolean result is ignored.
        logo.setOnClickListener {
            navController.navigateUp()
        }
        logo_right.setOnClickListener {
            navController.navigate(R.id.settingFragment)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases only the holder kept by inject, if one was kept.
        stateHandleHolder?.clear()
    }

    /**
     * Rebuilt on every access; view model classes listed in viewModelKeys come from the component
     * builder, and all others fall back to the delegate factory.
     */
    override val defaultViewModelProviderFactory
                : ViewModelProvider.Factory get() {
        // Envolve a fábrica padrão com a fábrica de ViewModels do componente
        val delegateFactory = super.defaultViewModelProviderFactory
        val factoryFactory: ViewModelComponents = EntryPoints.get(this, ActivityRetainedCImpl::class.java).viewModelComponents()
        // Unchecked cast of the key map to the type HiltViewModelFactory expects.
        return HiltViewModelFactory(factoryFactory.viewModelKeys as Map<Class<*>, Boolean>, delegateFactory, factoryFactory.componentBuilder)
    }
}
