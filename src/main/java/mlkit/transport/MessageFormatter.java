package mlkit.transport;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class MessageFormatter {

        /**
         * Substitutes each {@code %s} in {@code template} with the arguments in order. Arguments left
         * over are appended in square brackets. An argument whose {@code toString} throws is replaced
         * by a description of the failure.
         */
        public static String format(String template, Object... args) {
            // Rewrites args in place with strings; an array the caller passed explicitly is
            // changed. Null becomes "null". Only Exception is caught, so an Error from toString
            // propagates.
            for (int i = 0; i < args.length; i++) {
                Object o = args[i];
                if (o == null) {
                    o = "null";
                } else {
                    try {
                        o = o.toString();
                    } catch (Exception e) {
                        // Identity text that does not call the failing toString again.
                        String objectToString =
                                o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));

                        Logger.getLogger("com.google.common.base.Strings")
                                .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                        "Exception during lenientFormat for " + objectToString,
                                        e);
                        o = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                    }
                }
                args[i] = o;
            }

            // start substituting the arguments into the '%s' placeholders
            StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
            int templateStart = 0;
            int i = 0;
            // Placeholders left over when the arguments run out stay literal: format("%s %s", "x")
            // gives "x %s".
            while (i < args.length) {
                int placeholderStart = template.indexOf("%s", templateStart);
                if (placeholderStart == -1) {
                    break;
                }
                builder.append(template, templateStart, placeholderStart);
                builder.append(args[i++]);
                // Skips the two characters of "%s".
                templateStart = placeholderStart + 2;
            }
            builder.append(template, templateStart, template.length());

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.length) {
                builder.append(" [");
                builder.append(args[i++]);
                while (i < args.length) {
                    builder.append(", ");
                    builder.append(args[i++]);
                }
                builder.append(']');
            }

            return builder.toString();
        }

}
