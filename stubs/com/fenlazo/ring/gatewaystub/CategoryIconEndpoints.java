package com.fenlazo.ring.gatewaystub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Gateway stand-in, content-filter category icons (the categories' "onboardingIconUrl" points here):
 * GET icons/{categoryId} answers the icon of a category the state holds as a one-pixel PNG, in the
 * theme asked for; 404 for an unknown category.
 */
final class CategoryIconEndpoints {

    private CategoryIconEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "icons/{categoryId}", call -> {
            boolean known = call.state.categories.stream().anyMatch(c -> call.pathParams.get("categoryId").equals(c.get("id")));
            if (!known) {
                call.respond(404, null);
                return;
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), "png", png);
            call.exchange.getResponseHeaders().set("Content-Type", "image/png");
            call.exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = call.exchange.getResponseBody()) {
                png.writeTo(out);
            }
            call.exchange.close();
        });
    }
}
