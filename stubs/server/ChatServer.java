/*
 * Stand-in for the app's chat assistant (data/remote/socket/SocketClient.java): a small working
 * Socket.IO server (socket.io-server + engine.io-server on embedded Jetty 9.4, bound to 127.0.0.1)
 * that answers every "message" event with a "message" event whose replies are computed from the
 * request. It accepts any namespace, so the app's endpoint form ".../socketendpoint/" (which the
 * socket.io client treats as namespace "/socketendpoint/") works; url() returns that form.
 *
 * Request (the client emits a JSON string, or an object; both are read):
 *   {"type": "text"|"image", "text": "...", "image": "<base64>", "greeting": true|false,
 *    "ts": 1700000000000, "token": "<access token or null>", "name": "<user name or null>"}
 *   A greeting is "greeting": true (or "type": "greeting", or neither text nor image).
 * Reply (one "message" event per request, a JSON object):
 *   {"message": [ {"ts": 1700000000000, "type": "text_bubble"|"quickreply"|"card",
 *                  "text": "...",                                  (text_bubble)
 *                  "title": "...", "description": "...", "imageUrl": "...",   (card)
 *                  "buttons": [{"title": "...", "response": "...", "postback": "..."}]
 *                 } ]}                                             (quickreply and card)
 * Rules: greeting (or a text starting "hola"/"buenas") -> text_bubble + quickreply; text asking for a card or naming a recycling word
 * (card, tarjeta, recicla, plástico, envase, lata, brik, vidrio, botella, papel, cartón, orgánico,
 * contenedor) -> card for the matching bin; image -> text_bubble with its decoded size in bytes;
 * a card button's postback "info:<card title>" -> text_bubble with more detail; any other text ->
 * text_bubble answering it. A card's imageUrl points at this server, which serves a small PNG for
 * every path under /img/.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.JettyWebSocketHandler;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.websocket.servlet.WebSocketServlet;
import org.eclipse.jetty.websocket.servlet.WebSocketServletFactory;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class ChatServer {
    public static final String NAMESPACE = "/socketendpoint/";

    /** One reply item; null fields are left out of the JSON. */
    static final class Reply {
        long ts = System.currentTimeMillis();
        String type, text, title, description, imageUrl;
        List<Button> buttons;
        Reply(String type) { this.type = type; }
    }

    static final class Button {
        String title, response, postback;
        Button(String title, String response, String postback) {
            this.title = title;
            this.response = response;
            this.postback = postback;
        }
    }

    /** Bins: keyword stems -> {title, description, image}. First match wins. */
    private static final Map<String, String[]> BINS = new LinkedHashMap<>();
    static {
        String img = "/img/";
        BINS.put("plastic|plástic|envase|lata|brik|amarillo", new String[] {"Contenedor amarillo",
                "Envases de plástico, latas y briks van al contenedor amarillo.", img + "amarillo.png"});
        BINS.put("vidrio|botella|tarro|verde", new String[] {"Contenedor verde",
                "Botellas y tarros de vidrio van al contenedor verde, sin tapones.", img + "verde.png"});
        BINS.put("papel|cartón|carton|periódico|azul", new String[] {"Contenedor azul",
                "Papel y cartón van al contenedor azul, plegados.", img + "azul.png"});
        BINS.put("orgánic|organic|restos de comida|marrón", new String[] {"Contenedor marrón",
                "Restos de comida y materia orgánica van al contenedor marrón.", img + "marron.png"});
        BINS.put("card|tarjeta|recicl|contenedor", new String[] {"Guía de reciclaje",
                "Amarillo: envases. Verde: vidrio. Azul: papel y cartón. Marrón: orgánico. Gris: resto.",
                img + "guia.png"});
    }

    private final Gson gson = new Gson();
    private Server jetty;
    private EngineIoServer engineIo;

    public static ChatServer start(int port) throws Exception {
        ChatServer s = new ChatServer();
        s.engineIo = new EngineIoServer();
        SocketIoServer socketIo = new SocketIoServer(s.engineIo);
        // "/" for clients without a path, any other namespace (e.g. "/socketendpoint/") by pattern.
        for (SocketIoNamespace ns : new SocketIoNamespace[] {socketIo.namespace("/"), socketIo.namespace(Pattern.compile(".*"))}) {
            ns.on("connection", args -> s.onConnection((SocketIoSocket) args[0]));
        }
        s.jetty = new Server();
        ServerConnector connector = new ServerConnector(s.jetty);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        s.jetty.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
        context.setContextPath("/");
        ServletHolder holder = new ServletHolder(new EngineIoServlet(s.engineIo));
        holder.setAsyncSupported(true);
        context.addServlet(holder, "/socket.io/*");
        context.addServlet(new ServletHolder(new ImageServlet()), "/img/*");
        s.jetty.setHandler(context);
        s.jetty.start();
        return s;
    }

    public int port() { return ((ServerConnector) jetty.getConnectors()[0]).getLocalPort(); }

    /** Base address in the app's form: the path is the namespace the client joins. */
    public String url() { return "http://127.0.0.1:" + port() + NAMESPACE; }

    public void stop() throws Exception {
        jetty.stop();
        engineIo.shutdown();
    }

    public static void main(String[] args) throws Exception {
        ChatServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        System.out.println("Chat stand-in listening on " + s.url());
        s.jetty.join();
    }

    /** Long polling over plain HTTP; WebSocket upgrades handed to the Jetty adapter. */
    private static final class EngineIoServlet extends WebSocketServlet {
        private final transient EngineIoServer engineIo;

        EngineIoServlet(EngineIoServer engineIo) { this.engineIo = engineIo; }

        @Override
        public void configure(WebSocketServletFactory factory) {
            factory.setCreator((request, response) -> new JettyWebSocketHandler(engineIo));
        }

        @Override
        protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
            engineIo.handleRequest(request, response);
        }

        @Override
        protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
            engineIo.handleRequest(request, response);
        }

        @Override
        protected void doOptions(HttpServletRequest request, HttpServletResponse response) throws IOException {
            engineIo.handleRequest(request, response);
        }
    }

    /** The cards' images: the same small PNG (4 x 4 green pixels) for every name. */
    private static final class ImageServlet extends HttpServlet {
        private static final byte[] PNG = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGMwWOAARwzEcQC5QxEBINs33gAAAABJRU5ErkJggg==");

        @Override
        protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
            response.setContentType("image/png");
            response.setContentLength(PNG.length);
            response.getOutputStream().write(PNG);
        }
    }

    private void onConnection(SocketIoSocket socket) {
        socket.on("message", args -> {
            List<Reply> replies;
            try {
                replies = answer(args.length == 0 || args[0] == null ? "{}" : args[0].toString());
            } catch (RuntimeException e) {
                Reply r = new Reply("text_bubble");
                r.text = "No he entendido ese mensaje.";
                replies = List.of(r);
            }
            JsonObject out = new JsonObject();
            out.add("message", gson.toJsonTree(replies));
            try {
                socket.send("message", new JSONObject(gson.toJson(out)));
            } catch (JSONException e) { // checked in Android's org.json, which the app runs with
                throw new IllegalStateException(e);
            }
        });
    }

    /** Replies computed from one request (its JSON text). */
    List<Reply> answer(String requestJson) {
        JsonElement parsed = new JsonParser().parse(requestJson);
        if (parsed.isJsonPrimitive()) parsed = new JsonParser().parse(parsed.getAsString()); // double-encoded
        JsonObject req = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        String type = str(req, "type"), text = str(req, "text"), image = str(req, "image"), name = str(req, "name");
        List<Reply> replies = new ArrayList<>();

        if ("image".equals(type) || image != null) {
            Reply r = new Reply("text_bubble");
            try {
                int size = image == null ? 0 : Base64.getMimeDecoder().decode(image).length;
                r.text = size == 0 ? "La imagen ha llegado vacía (0 bytes)."
                        : "He recibido tu imagen (" + size + " bytes). La estoy analizando para decirte dónde tirarla.";
            } catch (IllegalArgumentException e) {
                r.text = "No he podido leer la imagen: no es base64 válido.";
            }
            replies.add(r);
            return replies;
        }

        boolean greeting = req.has("greeting") && req.get("greeting").isJsonPrimitive() && req.get("greeting").getAsBoolean();
        if (greeting || "greeting".equals(type) || text == null
                || text.trim().toLowerCase(Locale.ROOT).matches("(hola|buenas|buenos días|hello|hi)\\b.*|\\s*")) {
            Reply hello = new Reply("text_bubble");
            hello.text = "¡Hola" + (name == null || name.isEmpty() ? "" : " " + name)
                    + "! Soy AIRE, tu asistente de reciclaje. ¿En qué puedo ayudarte?";
            Reply options = new Reply("quickreply");
            options.buttons = List.of(
                    new Button("¿Dónde tiro un envase?", "¿Dónde tiro un envase?", "plástico"),
                    new Button("Guía de reciclaje", "Quiero ver la guía de reciclaje", "card"),
                    new Button("Enviar una foto", "Quiero enviar una foto", "foto"));
            replies.add(hello);
            replies.add(options);
            return replies;
        }

        String lower = text.trim().toLowerCase(Locale.ROOT);
        if (lower.startsWith("info:")) { // postback of a card's "Más información" button
            String[] bin = BINS.values().stream().filter(v -> lower.equals("info:" + v[0].toLowerCase(Locale.ROOT)))
                    .findFirst().orElse(BINS.get("card|tarjeta|recicl|contenedor"));
            Reply r = new Reply("text_bubble");
            r.text = bin[0] + ": " + bin[1] + " Si dudas con un residuo concreto, escríbeme su nombre.";
            replies.add(r);
            return replies;
        }
        for (Map.Entry<String, String[]> bin : BINS.entrySet()) {
            if (Pattern.compile(bin.getKey()).matcher(lower).find()) {
                Reply card = new Reply("card");
                card.title = bin.getValue()[0];
                card.description = bin.getValue()[1];
                card.imageUrl = "http://127.0.0.1:" + port() + bin.getValue()[2];
                card.buttons = List.of(
                        new Button("Más información", "Más información", "info:" + card.title.toLowerCase(Locale.ROOT)),
                        new Button("Otra consulta", "Tengo otra consulta", "hola"));
                replies.add(card);
                return replies;
            }
        }

        Reply r = new Reply("text_bubble");
        r.text = lower.contains("foto")
                ? "Envíame la foto del residuo y te diré en qué contenedor va."
                : "Has dicho: \"" + text.trim() + "\". Pregúntame por un residuo (plástico, vidrio, papel...) y te diré dónde tirarlo.";
        replies.add(r);
        return replies;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
