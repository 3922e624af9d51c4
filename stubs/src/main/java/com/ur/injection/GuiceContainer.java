// Stand-in for the host application's injection container; it hands on to Guice.
package com.ur.injection;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;
import com.google.inject.multibindings.MapBinder;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.util.Modules;
import com.google.inject.util.Types;
import com.ur.dashboardserver.DashBoardAction;
import com.ur.lang.resources.LocaleProvider;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.polyscope.robot.configuration.robotidentification.SerialNumberListener;
import com.ur.polyscope.system.ShutdownVeto;
import com.ur.swing.CardPanelMappedContribution;
import com.ur.swing.dialog.ConfirmationDialogCreator;
import com.ur.swing.dialog.DialogCreator;
import com.ur.swing.dialog.ErrorDialogCreator;
import com.ur.swing.dialog.MessageDialogCreator;
import com.ur.swing.dialog.OptionsDialogCreator;
import com.ur.swing.dialog.SwingDialogCreator;
import com.ur.swing.extensible.MenuExtension;
import com.ur.swing.extensible.VerticalPlacementExtension;
import com.ur.swing.platform.ActionPanelDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Collects the bindings of every ServicesBinder as Guice modules and creates the injector on the
 * first get or getExtensions, after all binders have bound. The overrides given to the constructor
 * replace matching bindings of the host module and of the binders.
 */
public class GuiceContainer implements Binder, Builder {

    private final List<Module> modules = new ArrayList<>();
    private final Module[] overrides;
    private Injector injector;

    public GuiceContainer(Module... overrides) {
        this.overrides = overrides;
        modules.add(new HostModule());
    }

    @Override
    public <T> void bindClass(Class<T> type, Class<? extends T> impl) {
        modules.add(binder -> binder.bind(type).to(impl));
    }

    @Override
    public <T> void bindToExtensionPoint(Class<T> type, Class<? extends T> impl) {
        modules.add(binder -> Multibinder.newSetBinder(binder, type).addBinding().to(impl));
    }

    @Override
    public <T> void bindToExtensionPoint(Class<T> type, T instance) {
        modules.add(binder -> Multibinder.newSetBinder(binder, type).addBinding().toInstance(instance));
    }

    @Override
    public <T> void bindKeyToExtensionPoint(Object key, Class<T> type, Class<? extends T> impl) {
        modules.add(binder -> MapBinder.newMapBinder(binder, Object.class, type).permitDuplicates()
                .addBinding(key).to(impl));
    }

    @Override
    public <T> T get(Class<T> type) {
        return injector().getInstance(type);
    }

    /**
     * All instances bound to the extension point; empty when nothing is bound.
     */
    @SuppressWarnings("unchecked")
    public <T> Set<T> getExtensions(Class<T> type) {
        return (Set<T>) injector().getInstance(Key.get(Types.setOf(type)));
    }

    /**
     * The instances bound to the extension point under key; empty when the key has none.
     */
    @SuppressWarnings("unchecked")
    public <T> Set<T> getExtensions(Object key, Class<T> type) {
        Map<Object, Set<T>> byKey = (Map<Object, Set<T>>) injector()
                .getInstance(Key.get(Types.mapOf(Object.class, Types.setOf(type))));
        return byKey.getOrDefault(key, Collections.emptySet());
    }

    private synchronized Injector injector() {
        if (injector == null) {
            injector = Guice.createInjector(Modules.override(modules).with(overrides));
        }
        return injector;
    }

    /**
     * The host's own services, and an empty declaration of every extension point the host reads.
     */
    private static class HostModule extends AbstractModule {
        @Override
        protected void configure() {
            bind(DialogCreator.class).to(SwingDialogCreator.class);
            bind(ConfirmationDialogCreator.class).to(DialogCreator.class);
            bind(ErrorDialogCreator.class).to(DialogCreator.class);
            bind(MessageDialogCreator.class).to(DialogCreator.class);
            bind(OptionsDialogCreator.class).to(DialogCreator.class);
            bind(LocaleProvider.class).toInstance(() -> Locale.ENGLISH);

            Multibinder.newSetBinder(binder(), ShutdownVeto.class);
            Multibinder.newSetBinder(binder(), MenuExtension.class);
            Multibinder.newSetBinder(binder(), VerticalPlacementExtension.class);
            Multibinder.newSetBinder(binder(), DashBoardAction.class);
            Multibinder.newSetBinder(binder(), ActionPanelDefinition.class);
            Multibinder.newSetBinder(binder(), CardPanelMappedContribution.class);
            Multibinder.newSetBinder(binder(), SerialNumberListener.class);
            MapBinder.newMapBinder(binder(), Object.class, RobotMessageConsumer.class).permitDuplicates();
        }
    }
}
