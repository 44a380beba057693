/*
 * Builds a MINA demultiplexing codec that decodes inbound bytes with HttpRequestDecoder and
 * encodes IResponse messages with HttpResponseEncoder.
 */
package com.wellenix.coder.http;

import com.wellenix.coder.IResponse;

import org.apache.mina.filter.codec.demux.DemuxingProtocolCodecFactory;

public class HttpCodecFactory extends DemuxingProtocolCodecFactory {

	public HttpCodecFactory(){

        super.addMessageDecoder(HttpRequestDecoder.class);

        super.addMessageEncoder(IResponse.class, HttpResponseEncoder.class);

    

	}

	

}
