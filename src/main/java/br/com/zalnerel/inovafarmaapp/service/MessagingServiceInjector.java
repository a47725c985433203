/*
 * Static setters that fill the package-private session and notificacaoManager fields of a
 * MyFirebaseMessagingService, one dependency per call.
 */
package br.com.zalnerel.inovafarmaapp.service;

import belmelor.repository.NotificacaoManager;

import app.core.UserSession;

public abstract class MessagingServiceInjector {
    public static void setSession(MyFirebaseMessagingService service, UserSession session) {
        service.session = session;
    }

    public static void setNotificacaoManager(MyFirebaseMessagingService service, NotificacaoManager notificacaoManager) {
        service.notificacaoManager = notificacaoManager;
    }
}
