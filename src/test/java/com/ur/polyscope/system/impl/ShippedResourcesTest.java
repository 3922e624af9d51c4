/*
 * Loads the English text bundle and the image resources through reflection over the TextResource
 * and ImageResource interfaces, checking every keyed method rather than a hand-written list. Texts
 * are called with generated arguments and their output is inspected. Icons must load with a
 * positive width, and the private loader must yield width -1 for an absent file.
 */
package com.ur.polyscope.system.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.lang.resources.Key;
import com.ur.polyscope.system.impl.impl.TextResourceImpl;
import com.ur.polyscope.system.impl.network.NetworkPresenter.NetworkViewModel.NetStatus;

import java.lang.reflect.Method;
import java.util.Locale;

import javax.swing.Icon;

import org.junit.Test;

public class ShippedResourcesTest {

    /**
     * Every keyed text of the shipped bundle, called with sample arguments (each network status),
     * is found and has its placeholders filled with the arguments.
     */
    @Test
    public void everyTextIsShippedWithItsPlaceholdersFilled() throws Exception {
        TextResource texts = new TextResourceImpl(Locale.ENGLISH);
        // getMethods includes inherited public methods; those without a Key annotation are
        // skipped.
        for (Method method : TextResource.class.getMethods()) {
            Key key = method.getAnnotation(Key.class);
            if (key == null) {
                continue;
            }
            assertTrue(key.value(), texts.contains(key.value()));
            for (NetStatus status : NetStatus.values()) {
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // int parameters get 10 plus their index, String ones "arg" plus their index,
                    // anything else the current status; e.g. (int, String) gets 10 and "arg1".
                    args[i] = types[i] == int.class ? 10 + i : types[i] == String.class ? "arg" + i : status;
                }
                String text = (String) method.invoke(texts, args);
                // Fails when the whole text is a run of non-blank characters between exclamation
                // marks, or still holds a brace.
                assertFalse(text, text.matches("!\\S*!") || text.contains("{"));
                for (Object arg : args) {
                    // Status arguments are not looked for in the text.
                    assertTrue(text, arg == status || text.contains(String.valueOf(arg)));
                }
            }
        }
    }

    @Test
    public void everyIconLoads() throws Exception {
        for (Method method : ImageResource.class.getMethods()) {
            if (method.isAnnotationPresent(Key.class)) {
                // The methods are static, so they are invoked with a null target.
                assertTrue(method.getName(), ((Icon) method.invoke(null)).getIconWidth() > 0);
            }
        }
    }

    /** An icon found neither on the classpath nor on disk loads as an empty icon. */
    @Test
    public void aMissingIconIsEmpty() throws Exception {
        Method load = Class.forName(ImageResource.class.getName() + "$ImageLoader").getDeclaredMethod("getIconImage", String.class, String.class);
        load.setAccessible(true);
        assertEquals(-1, ((Icon) load.invoke(null, "/images/icons/", "missing.png")).getIconWidth());
    }
}
