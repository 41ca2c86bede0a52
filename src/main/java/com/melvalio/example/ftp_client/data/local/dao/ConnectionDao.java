package com.melvalio.example.ftp_client.data.local.dao;

import kotlin.coroutines.Continuation;

import androidx.annotation.Keep;

import kotlinx.coroutines.flow.Flow;

import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity;

@Keep
public interface ConnectionDao {

    Object insert(ConnectionEntity connection, Continuation<? super kotlin.Unit> continuation);

    Object delete(ConnectionEntity connection, Continuation<? super kotlin.Unit> continuation);

    /**
     * get has two overloads: this one takes an id and a continuation, the other takes no arguments
     * and returns a Flow.
     */
    Object get(int id, Continuation<? super ConnectionEntity> continuation);

    Flow<java.util.List<ConnectionEntity>> get();
}
