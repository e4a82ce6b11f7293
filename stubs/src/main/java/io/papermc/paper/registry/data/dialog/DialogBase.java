/*
 * Stand-in for the Paper API (stubs/, not Paper's code): what every dialog has, its title, body
 * parts, inputs and how it behaves on escape and after a button press.
 */
package io.papermc.paper.registry.data.dialog;

import io.papermc.paper.registry.data.dialog.body.DialogBody;
import io.papermc.paper.registry.data.dialog.input.DialogInput;

import java.util.List;

import net.kyori.adventure.text.Component;
import org.jspecify.annotations.Nullable;

public record DialogBase(Component title, boolean canCloseWithEscape, boolean pause,
                         @Nullable DialogAfterAction afterAction, List<? extends DialogBody> body,
                         List<? extends DialogInput> inputs) {
    public static Builder builder(Component title) {
        return new Builder(title);
    }

    /**
     * Only NONE is declared in this stub, while Paper's enum also has CLOSE and WAIT_FOR_RESPONSE.
     */
    public enum DialogAfterAction {
        NONE
    }

    public static final class Builder {
        private final Component title;
        private boolean canCloseWithEscape = true;
        private boolean pause = true;
        private @Nullable DialogAfterAction afterAction;
        private List<? extends DialogBody> body = List.of();
        private List<? extends DialogInput> inputs = List.of();

        private Builder(Component title) {
            this.title = title;
        }

        public Builder canCloseWithEscape(boolean canCloseWithEscape) {
            this.canCloseWithEscape = canCloseWithEscape;
            return this;
        }

        public Builder pause(boolean pause) {
            this.pause = pause;
            return this;
        }

        public Builder afterAction(DialogAfterAction afterAction) {
            this.afterAction = afterAction;
            return this;
        }

        public Builder body(List<? extends DialogBody> body) {
            this.body = List.copyOf(body);
            return this;
        }

        public Builder inputs(List<? extends DialogInput> inputs) {
            this.inputs = List.copyOf(inputs);
            return this;
        }

        public DialogBase build() {
            return new DialogBase(title, canCloseWithEscape, pause, afterAction, body, inputs);
        }
    }
}
